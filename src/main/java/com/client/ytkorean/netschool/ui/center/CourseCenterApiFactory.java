/*
 * Builds the course centre's Retrofit requests: each method reads the stored school token, passes
 * it with its own arguments to the matching CourseCenterService call, and applies
 * RxSchedulers.ioMain() before returning the Observable. Presenters subscribe to these and check
 * each reply's msg.
 */
package com.client.ytkorean.netschool.ui.center;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;

import io.reactivex.Observable;

/**
 * Request helpers for the course centre, sent with the stored school token.
 */
public class CourseCenterApiFactory {

    public static Observable<HomeInfoBean> getHomeInfo() {
        return service().getHomeInfo(token()).compose(RxSchedulers.ioMain());
    }

    /**
     * projectId is sent as its own query parameter next to the token.
     */
    public static Observable<CourseListBean> getCourseList(int projectId) {
        return service().getCourseList(token(), projectId).compose(RxSchedulers.ioMain());
    }

    public static Observable<AllCourseTagBean> getAllCourseTags() {
        return service().getAllCourseTags(token()).compose(RxSchedulers.ioMain());
    }

    public static Observable<AllCourseLearnBean> getLearnCourses(int type) {
        return service().getLearnCourses(token(), type).compose(RxSchedulers.ioMain());
    }

    public static Observable<AllCourseInterestBean> getInterestCourses(int type) {
        return service().getInterestCourses(token(), type).compose(RxSchedulers.ioMain());
    }

    public static Observable<AllCourseOpenBean> getOpenCourses(int type) {
        return service().getOpenCourses(token(), type).compose(RxSchedulers.ioMain());
    }

    public static Observable<CourseAuditionInterestBean> getAuditionInterest() {
        return service().getAuditionInterest(token()).compose(RxSchedulers.ioMain());
    }

    public static Observable<CourseAuditionOpenBean> getAuditionOpen() {
        return service().getAuditionOpen(token()).compose(RxSchedulers.ioMain());
    }

    /**
     * Read when a request method is called, not when its Observable is subscribed, so a token
     * stored later reaches only requests built after it; MyCourseApiFactory reads the same
     * preference.
     */
    static String token() {
        return DataPreferences.getInstance().getCourseSchoolToken();
    }

    /**
     * A service is created from ApiClient's Retrofit for the base URL on each request call; the
     * paths in CourseCenterService resolve against that base.
     */
    private static CourseCenterService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(CourseCenterService.class);
    }
}
