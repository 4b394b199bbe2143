/*
 * Gives presenters one static call per home-feed request, each returning a cold Observable:
 * Retrofit sends the HTTP request only when it is subscribed, so the caller decides when it runs
 * and must dispose it. The class holds no state, and every method follows the same pattern. A new
 * endpoint is added by declaring it in RecommendService and copying one of these methods.
 */
package com.veldarex.client.ui.recommend;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.veldarex.client.module.dub.DubFailarmysBean;
import com.veldarex.client.module.recommend.HomeBookBean;
import com.veldarex.client.module.recommend.HomeCourseBean;
import com.veldarex.client.module.recommend.HomeSongBean;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.module.recommend.PopularVideoNextBean;

import io.reactivex.Observable;

/**
 * Request helpers for the home feed. Each call builds RecommendService against
 * BaseHttpUrl.BaseURL.baseUrl and composes RxSchedulers.ioMain().
 */
public class RecommendApiFactory {

    /**
     * type goes unchanged into the type query parameter of the popular request.
     */
    public static Observable<PopularVideoBean> getPopularVideo(int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(RecommendService.class)
                .getPopularVideo(type)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The batch of works after the last one served for this id (the feed's range, or a video).
     */
    public static Observable<PopularVideoNextBean> getPopularVideoNext(int id) {
        // id goes unchanged into the id query parameter of the popularNext request; subscribing
        // again sends the request again.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(RecommendService.class)
                .getPopularVideoNext(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The book, course, song and failarmys calls take no parameters, so repeating one simply
     * repeats the same request.
     */
    public static Observable<HomeBookBean> getHomeBooks() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(RecommendService.class)
                .getHomeBooks()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<HomeCourseBean> getHomeCourses() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(RecommendService.class)
                .getHomeCourses()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<HomeSongBean> getHomeSongs() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(RecommendService.class)
                .getHomeSongs()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<DubFailarmysBean> getDubFailarmys() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(RecommendService.class)
                .getDubFailarmys()
                .compose(RxSchedulers.ioMain());
    }
}
