/*
 * Declares the Retrofit endpoints of the 1-on-1 flow under api/school: three GETs that read
 * project types, teachers and teacher times, and a POST that uploads a booking. Every method
 * passes the school token as the schoolToken query parameter.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The net school's 1-on-1 requests; each carries the school token.
 */
public interface ExcService {
    @GET("api/school/projectTypes")
    Observable<ProjectTypeBean> getProjectTypes(@Query("schoolToken") String schoolToken);

    @GET("api/school/teachers")
    Observable<TeachersListBean> getTeachers(@Query("schoolToken") String schoolToken, @Query("projectId") int projectId,
                                             @Query("subjectId") int subjectId, @Query("startTime") long startTime,
                                             @Query("endTime") long endTime);

    @GET("api/school/teacherTimes")
    Observable<TeacherTimeBean> getTeacherTimes(@Query("schoolToken") String schoolToken, @Query("userId") int userId,
                                                @Query("startTime") long startTime, @Query("endTime") long endTime);

    @POST("api/school/uploadCourse")
    Observable<BaseData> uploadCourse(@Query("schoolToken") String schoolToken, @Body UploadCourseBody body);
}
