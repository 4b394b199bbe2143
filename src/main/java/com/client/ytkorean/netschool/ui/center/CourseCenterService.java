/*
 * Declares the course centre's GET endpoints for Retrofit, each returning an RxJava Observable of
 * its reply bean; CourseCenterApiFactory creates the implementation and supplies the token.
 */
package com.client.ytkorean.netschool.ui.center;

import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The course centre's requests; each carries the school token.
 */
public interface CourseCenterService {
    /**
     * Paths are relative, so they resolve against the base URL of the Retrofit instance that
     * creates this service; the token goes in the query string, as in
     * api/school/homeInfo?schoolToken=<token>.
     */
    @GET("api/school/homeInfo")
    Observable<HomeInfoBean> getHomeInfo(@Query("schoolToken") String schoolToken);

    /**
     * Int arguments are always sent, so a projectId of 0 goes out as projectId=0 rather than being
     * left out.
     */
    @GET("api/school/courseList")
    Observable<CourseListBean> getCourseList(@Query("schoolToken") String schoolToken, @Query("projectId") int projectId);

    @GET("api/school/allCourseTags")
    Observable<AllCourseTagBean> getAllCourseTags(@Query("schoolToken") String schoolToken);

    /**
     * learnCourses, interestCourses and openCourses take the same type argument, one request per
     * list on an all-courses page.
     */
    @GET("api/school/learnCourses")
    Observable<AllCourseLearnBean> getLearnCourses(@Query("schoolToken") String schoolToken, @Query("type") int type);

    @GET("api/school/interestCourses")
    Observable<AllCourseInterestBean> getInterestCourses(@Query("schoolToken") String schoolToken, @Query("type") int type);

    @GET("api/school/openCourses")
    Observable<AllCourseOpenBean> getOpenCourses(@Query("schoolToken") String schoolToken, @Query("type") int type);

    @GET("api/school/auditionInterest")
    Observable<CourseAuditionInterestBean> getAuditionInterest(@Query("schoolToken") String schoolToken);

    @GET("api/school/auditionOpen")
    Observable<CourseAuditionOpenBean> getAuditionOpen(@Query("schoolToken") String schoolToken);
}
