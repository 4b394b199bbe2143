/*
 * Exposes each ExpService endpoint as a one-line static method that returns the same response
 * type. No request is made when a method returns. Retrofit's RxJava adapter sends it only when the
 * Observable is subscribed, and again for each subscription.
 */
package com.client.ytkorean.module_experience.api;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.module_experience.module.FrequencyVideoBean;
import com.client.ytkorean.module_experience.module.PublicVideoDetailBean;
import com.client.ytkorean.module_experience.module.SuperviseClassBean;
import com.client.ytkorean.module_experience.module.VideoListData;
import com.client.ytkorean.module_experience.module.VideoListInfoBean;

import io.reactivex.Observable;

/**
 * Request helpers of the course tab. Each call builds ExpService against
 * BaseHttpUrl.BaseURL.baseUrl and composes RxSchedulers.ioMain().
 */
public class ExpApiFactory {

    public static Observable<ClassListInfoBean> getClassListInfo() {
        return service().getClassListInfo().compose(RxSchedulers.ioMain());
    }

    public static Observable<OnlineStatusBean> getOnlineStatus() {
        return service().getOnlineStatus().compose(RxSchedulers.ioMain());
    }

    /** Reserves the live class (the course tab's reserve button). */
    public static Observable<BaseDataT> orderLive() {
        return service().orderLive().compose(RxSchedulers.ioMain());
    }

    public static Observable<VideoListInfoBean> getPublicVideoList() {
        return service().getPublicVideoList().compose(RxSchedulers.ioMain());
    }

    /**
     * The id becomes a query parameter; 12 requests api/experience/publicVideoDetail?id=12.
     */
    public static Observable<PublicVideoDetailBean> getPublicVideoDetail(int id) {
        return service().getPublicVideoDetail(id).compose(RxSchedulers.ioMain());
    }

    public static Observable<FrequencyVideoBean> getSelfClassVideo(int id) {
        return service().getSelfClassVideo(id).compose(RxSchedulers.ioMain());
    }

    /** subType null or empty: every self-study video. */
    public static Observable<VideoListData> getSelfVideoList(int page, int size, String subType) {
        // page and size are sent as given; Retrofit leaves a null subType out of the query string.
        return service().getSelfVideoList(page, size, subType).compose(RxSchedulers.ioMain());
    }

    public static Observable<SuperviseClassBean> getSuperviseClass(int id) {
        return service().getSuperviseClass(id).compose(RxSchedulers.ioMain());
    }

    /**
     * Builds a new service proxy on each call and reads the base URL each time, so a changed
     * BaseHttpUrl.BaseURL.baseUrl affects the next request.
     */
    private static ExpService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(ExpService.class);
    }
}
