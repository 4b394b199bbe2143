/*
 * Retrofit service interface for the main-screen and idol-choice endpoints; each method returns an
 * RxJava 2 Observable that emits the parsed response.
 */
package com.veldarex.client.ui.main;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.IdolBean;
import com.veldarex.client.module.ChannelBaseBean;
import com.veldarex.client.module.main.GetWindowBean;
import com.veldarex.client.module.netBody.ActionTypeBody;
import com.veldarex.client.module.netBody.WxTemplateBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MainService {
    //拉取所有的idol
    @GET("api/dialogueIdol/all")
    Observable<IdolBean> getAllIdols();

    //点击提交
    @GET("api/dialogueIdol/binding")
    Observable<BaseData> bindIdol(@Query("id") int id);

    @GET("api/appPush/getWindow")
    Observable<GetWindowBean> getWindow();

    /**
     * The body object is serialized by whatever converter the Retrofit instance was built with.
     */
    @POST("api/wx/template")
    Observable<BaseData> sendWxTemplate(@Body WxTemplateBody wxTemplateBody);

    /**
     * Although this is a POST, it sends no body; sign travels only as a query parameter.
     */
    @POST("api/webApp/getInfo")
    Observable<ChannelBaseBean> getWebAppInfo(@Query("sign") String sign);

    /**
     * Both values go into the query string of a GET, so a null value is left out of the URL by
     * Retrofit.
     */
    @GET("api/user/saveUserOperation")
    Observable<BaseData> saveUserOperation(@Query("operation") String operation,
                                           @Query("extendString") String extendString);

    @GET("api/webApp/saveByUuid")
    Observable<BaseData> saveByUuid(@Query("channelId") String channelId, @Query("sellId") String sellId);

    @POST("api/appActivation/saveActivationRefluxTime")
    Observable<BaseData> saveActivationRefluxTime(@Body ActionTypeBody actionTypeBody);
}
