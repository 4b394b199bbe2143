/*
 * Declares GET requests that Retrofit turns into calls relative to the base URL. Every result is
 * an RxJava Observable, and every parameter is sent as a query string.
 */
package com.veldarex.client.ui.course;

import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.course.CourseListData;
import com.veldarex.client.module.course.MidBannerData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the course banners and public classes.
 */
public interface CourseService {
    @GET("api/course/midBanner")
    Observable<MidBannerData> getMidBanner();

    /**
     * Same path as getMidBanner plus the type query; type 2, for example, requests
     * api/course/midBanner?type=2.
     */
    @GET("api/course/midBanner")
    Observable<MidBannerData> getMidBannerByType(@Query("type") int type);

    @GET("api/course/list")
    Observable<CourseListData> getCourseList(@Query("page") int page, @Query("size") int size);

    //报名
    @GET("api/course/apply")
    Observable<BaseData> applyCourse(@Query("id") int id);
}
