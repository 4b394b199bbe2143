/*
 * Wraps the four CourseService calls, so a caller gets an Observable ready to subscribe to. The
 * request is sent only on subscription, and the subscriber handles the result and any error.
 */
package com.veldarex.client.ui.course;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.veldarex.client.module.course.CourseListData;
import com.veldarex.client.module.course.MidBannerData;

import io.reactivex.Observable;

/**
 * Request helpers for the course banners and public classes. Each call builds CourseService
 * against BaseHttpUrl.BaseURL.baseUrl and composes RxSchedulers.ioMain().
 */
public class CourseApiFactory {

    public static Observable<MidBannerData> getMidBanner() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(CourseService.class)
                .getMidBanner()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Sends type as a query parameter; getMidBanner calls the same path without it.
     */
    public static Observable<MidBannerData> getMidBannerByType(int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(CourseService.class)
                .getMidBannerByType(type)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * pageNum and pageSize go out as the page and size query parameters; whether pages count from
     * 0 or 1 is left to the server.
     */
    public static Observable<CourseListData> getCourseList(int pageNum, int pageSize) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(CourseService.class)
                .getCourseList(pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Signs up for the course with this id; the reply is only a BaseData status.
     */
    public static Observable<BaseData> applyCourse(int courseId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(CourseService.class)
                .applyCourse(courseId)
                .compose(RxSchedulers.ioMain());
    }
}
