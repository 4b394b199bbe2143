package com.client.ytkorean.user_welfare.api;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.user_welfare.module.QuestionBean;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the new-user welfare: the questionnaire and the free study plan.
 */
public interface UserWelfareService {

    @GET("api/welfare/question")
    Observable<QuestionBean> getQuestion();

    /**
     * Answers question screen with source; the reply carries the next question.
     */
    @POST("api/welfare/answer")
    Observable<QuestionBean> submitAnswer(@Query("screen") int screen, @Query("source") String source);

    @GET("api/welfare/receiveData")
    Observable<ReceiveDataBean> getReceiveData();

    @POST("api/welfare/receive")
    Observable<BaseData> receiveData();
}
