/*
 * Declares the Retrofit requests behind the student's own area of the net school. The GET requests
 * read study info, courses, course details, contracts, recommendations, collected lessons and
 * reviews. The POST requests cancel a 1-on-1 lesson, collect or uncollect a lesson, send a review
 * and record seconds studied. Every method takes the school token first and always puts it in the
 * query string, so even form and body POSTs carry it in the URL. Each returns an RxJava Observable
 * that sends nothing until subscribed, and the shown screens treat a msg of "success" as success.
 */
package com.client.ytkorean.netschool.ui.my;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;
import com.client.ytkorean.netschool.module.my.CourseIntroduceBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The net school's "my courses" requests; each carries the school token.
 */
public interface MyCourseService {
    /**
     * The product id goes out under the query name id.
     */
    @GET("api/school/backFlowInfo")
    Observable<BackFlowInfoBean> getBackFlowInfo(@Query("schoolToken") String schoolToken, @Query("id") int productId);

    @GET("api/school/myOneByOne")
    Observable<OneByOneCourseBean> getOneByOneCourses(@Query("schoolToken") String schoolToken);

    @GET("api/school/studyInfo")
    Observable<StudyInfoBean> getStudyInfo(@Query("schoolToken") String schoolToken);

    @GET("api/school/myCourses")
    Observable<MyCourseBean> getMyCourses(@Query("schoolToken") String schoolToken);

    @GET("api/school/courseDetail")
    Observable<MyCourseDetailBean> getCourseDetail(@Query("schoolToken") String schoolToken, @Query("courseId") long courseId);

    @GET("api/school/contractList")
    Observable<ContractListBean> getContracts(@Query("schoolToken") String schoolToken);

    @GET("api/school/recommendCourses")
    Observable<CourseRecommendBean> getRecommendCourses(@Query("schoolToken") String schoolToken);

    @GET("api/school/stagSign")
    Observable<HomeStagSignBean> getStagSign(@Query("schoolToken") String schoolToken);

    @FormUrlEncoded
    @POST("api/school/cancelOneByOne")
    Observable<BaseData> cancelOneByOneCourse(@Query("schoolToken") String schoolToken, @Field("lessonId") int lessonId);

    @GET("api/school/courseIntroduce")
    Observable<CourseIntroduceBean> getCourseIntroduce(@Query("schoolToken") String schoolToken, @Query("courseId") long courseId);

    @GET("api/school/collectLessons")
    Observable<CollectLessonsBean> getCollectLessons(@Query("schoolToken") String schoolToken, @Query("courseId") long courseId);

    /**
     * The lesson's index in the course is sent beside both ids; cancelCollect takes the same three
     * form fields.
     */
    @FormUrlEncoded
    @POST("api/school/collectLesson")
    Observable<BaseData> collectLesson(@Query("schoolToken") String schoolToken, @Field("lessonId") long lessonId, @Field("courseId") long courseId, @Field("lessonsIndex") int lessonsIndex);

    @FormUrlEncoded
    @POST("api/school/cancelCollect")
    Observable<BaseData> cancelCollect(@Query("schoolToken") String schoolToken, @Field("lessonId") long lessonId, @Field("courseId") long courseId, @Field("lessonsIndex") int lessonsIndex);

    /**
     * This POST is not form-encoded: Retrofit's configured converter turns the whole EvaluateBody
     * into the request body.
     */
    @POST("api/school/evaluate")
    Observable<BaseData> evaluate(@Query("schoolToken") String schoolToken, @Body EvaluateBody body);

    @GET("api/school/evaluateInfo")
    Observable<CourseEvaluateInfoBean> getEvaluateInfo(@Query("schoolToken") String schoolToken, @Query("courseId") long courseId);

    /**
     * page and size are passed through unchecked and select one page of the review list.
     */
    @GET("api/school/evaluateList")
    Observable<CourseEvaluateBean> getEvaluateList(@Query("schoolToken") String schoolToken, @Query("courseId") long courseId, @Query("page") int page, @Query("size") int size);

    /**
     * lessonId is a String here, unlike the numeric ids elsewhere. seconds is an amount to add,
     * not a total: the course screen sends only the seconds not saved yet.
     */
    @FormUrlEncoded
    @POST("api/school/saveLesson")
    Observable<BaseData> saveLesson(@Query("schoolToken") String schoolToken, @Field("lessonId") String lessonId, @Field("courseId") long courseId, @Field("seconds") int seconds);
}
