/*
 * Builds Retrofit calls for the 1-on-1 flow against the shared base URL: project types, teachers
 * for a project and subject, a teacher's time slots, and a booking upload. Each method reads the
 * stored school token afresh, calls ExcService and composes RxSchedulers.ioMain. Nothing is sent
 * until the returned Observable is subscribed.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;

import io.reactivex.Observable;

/**
 * Request helpers for the 1-on-1 screens, sent with the stored school token.
 */
public class ExcApiFactory {

    public static Observable<ProjectTypeBean> getProjectTypes() {
        return service().getProjectTypes(token()).compose(RxSchedulers.ioMain());
    }

    /**
     * projectId and subjectId match ids from ProjectTypeBean entries, and startTime and endTime
     * bound the search and pass through unchanged.
     */
    public static Observable<TeachersListBean> getTeachers(int projectId, int subjectId, long startTime, long endTime) {
        return service().getTeachers(token(), projectId, subjectId, startTime, endTime).compose(RxSchedulers.ioMain());
    }

    /**
     * userId is a teacher's TeachersListBean userId, and the reply lists that teacher's slots
     * between startTime and endTime.
     */
    public static Observable<TeacherTimeBean> getTeacherTimes(int userId, long startTime, long endTime) {
        return service().getTeacherTimes(token(), userId, startTime, endTime).compose(RxSchedulers.ioMain());
    }

    /**
     * body travels as the request body, and its timeIds are slot ids from getTeacherTimes.
     */
    public static Observable<BaseData> uploadCourse(UploadCourseBody body) {
        return service().uploadCourse(token(), body).compose(RxSchedulers.ioMain());
    }

    /**
     * Package-private and read on each call, so the latest stored token is always used.
     */
    static String token() {
        return DataPreferences.getInstance().getCourseSchoolToken();
    }

    private static ExcService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(ExcService.class);
    }
}
