/*
 * Declares the course tab's HTTP calls for Retrofit. Paths are relative to the base URL that
 * ExpApiFactory supplies. Each GET carries its arguments as query parameters, and the single POST
 * sends no body. Each method returns an Observable of the bean its response is parsed into.
 */
package com.client.ytkorean.module_experience.api;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.module_experience.module.FrequencyVideoBean;
import com.client.ytkorean.module_experience.module.PublicVideoDetailBean;
import com.client.ytkorean.module_experience.module.SuperviseClassBean;
import com.client.ytkorean.module_experience.module.VideoListData;
import com.client.ytkorean.module_experience.module.VideoListInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the course tab: its classes, the live class and its reservation, the
 * public-class videos, the self-study videos and the supervised classes.
 */
public interface ExpService {

    @GET("api/experience/classList")
    Observable<ClassListInfoBean> getClassListInfo();

    /**
     * The one path under api/init rather than api/experience; its response type comes from
     * library_base.
     */
    @GET("api/init/onlineStatus")
    Observable<OnlineStatusBean> getOnlineStatus();

    //预约直播课
    @POST("api/experience/orderLive")
    Observable<BaseDataT> orderLive();

    @GET("api/experience/publicVideoList")
    Observable<VideoListInfoBean> getPublicVideoList();

    /**
     * Detail calls take a single int id and send it as id in the query string.
     */
    @GET("api/experience/publicVideoDetail")
    Observable<PublicVideoDetailBean> getPublicVideoDetail(@Query("id") int id);

    @GET("api/experience/selfClassVideo")
    Observable<FrequencyVideoBean> getSelfClassVideo(@Query("id") int id);

    /**
     * page and size are sent even when 0; a null subType is dropped from the URL.
     */
    @GET("api/experience/selfVideoList")
    Observable<VideoListData> getSelfVideoList(@Query("page") int page, @Query("size") int size, @Query("subType") String subType);

    @GET("api/experience/superviseClass")
    Observable<SuperviseClassBean> getSuperviseClass(@Query("id") int id);
}
