/*
 * Declares the three requests of a pronunciation rule. The study items and the practice questions
 * are both fetched with the rule id as a query parameter, and a practice result is uploaded as a
 * body whose reply is NumShareData.
 */
package com.veldarex.client.ui.fiftytones.voicepractice;

import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.fifty.NumShareData;
import com.veldarex.client.module.fifty.VoicePracticeStudyBean;
import com.veldarex.client.module.netBody.WordPracticeUpLoadBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the pronunciation rules; id is the rule group.
 */
public interface VoicePracticeService {

    @GET("api/voicePractice/study")
    Observable<VoicePracticeStudyBean> getStudyBean(@Query("id") int id);

    @GET("api/voicePractice/practice")
    Observable<BaseData> getPracticeData(@Query("id") int id);

    /**
     * The upload goes as the request body rather than as query parameters.
     */
    @POST("api/voicePractice/uploadPractice")
    Observable<NumShareData> uploadPractice(@Body WordPracticeUpLoadBody body);
}
