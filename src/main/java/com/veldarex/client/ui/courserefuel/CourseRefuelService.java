/*
 * Declares the booking endpoints relative to the base URL: two GETs, for the list and for the
 * config, and one POST that sends a new booking as its request body. Each returns an RxJava
 * Observable.
 */
package com.veldarex.client.ui.courserefuel;

import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.courserefuel.CourseRefuelAdd;
import com.veldarex.client.module.courserefuel.CourseRefuelCfgData;
import com.veldarex.client.module.courserefuel.CourseRefuelListData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the trial-course booking ("course refuel").
 */
public interface CourseRefuelService {

    @GET("api/courseRefuel/list")
    Observable<CourseRefuelListData> getCourseRefuelList();

    @GET("api/courseRefuel/cfg")
    Observable<CourseRefuelCfgData> getCourseRefuelCfg();

    @POST("api/courseRefuel/add")
    Observable<BaseData> addCourseRefuel(@Body CourseRefuelAdd courseRefuelAdd);
}
