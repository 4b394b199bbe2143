/*
 * Builds the my-courses requests: each method reads the stored school token, hands it with its own
 * arguments to the matching MyCourseService call, and applies RxSchedulers.ioMain() before
 * returning the Observable. Requests that change data, such as cancelling, collecting, evaluating
 * and saving study time, reply with BaseData, while the rest reply with their own beans. Nothing
 * is sent until a caller subscribes.
 */
package com.client.ytkorean.netschool.ui.my;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.RxSchedulers;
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

/**
 * Request helpers for my courses, sent with the stored school token.
 */
public class MyCourseApiFactory {

    public static Observable<OneByOneCourseBean> getOneByOneCourses() {
        return service().getOneByOneCourses(token()).compose(RxSchedulers.ioMain());
    }

    public static Observable<StudyInfoBean> getStudyInfo() {
        return service().getStudyInfo(token()).compose(RxSchedulers.ioMain());
    }

    public static Observable<MyCourseBean> getMyCourses() {
        return service().getMyCourses(token()).compose(RxSchedulers.ioMain());
    }

    /**
     * getCourseDetail, getCourseIntroduce, getCollectLessons and getEvaluateInfo each take only
     * the course id, as a long, besides the token.
     */
    public static Observable<MyCourseDetailBean> getCourseDetail(long courseId) {
        return service().getCourseDetail(token(), courseId).compose(RxSchedulers.ioMain());
    }

    public static Observable<ContractListBean> getContracts() {
        return service().getContracts(token()).compose(RxSchedulers.ioMain());
    }

    /**
     * CourseCenterPresenter uses this list for the course centre's recommendations.
     */
    public static Observable<CourseRecommendBean> getRecommendCourses() {
        return service().getRecommendCourses(token()).compose(RxSchedulers.ioMain());
    }

    public static Observable<HomeStagSignBean> getStagSign() {
        return service().getStagSign(token()).compose(RxSchedulers.ioMain());
    }

    /**
     * The one-on-one lesson is named by an int id here, while the collect calls take long lesson
     * and course ids and saveLesson takes a String lesson id.
     */
    public static Observable<BaseData> cancelOneByOneCourse(int lessonId) {
        return service().cancelOneByOneCourse(token(), lessonId).compose(RxSchedulers.ioMain());
    }

    /** The course adviser's contact for a bought product. */
    public static Observable<BackFlowInfoBean> getBackFlowInfo(int productId) {
        return service().getBackFlowInfo(token(), productId).compose(RxSchedulers.ioMain());
    }

    public static Observable<CourseIntroduceBean> getCourseIntroduce(long courseId) {
        return service().getCourseIntroduce(token(), courseId).compose(RxSchedulers.ioMain());
    }

    public static Observable<CollectLessonsBean> getCollectLessons(long courseId) {
        return service().getCollectLessons(token(), courseId).compose(RxSchedulers.ioMain());
    }

    /**
     * collectLesson and cancelCollect take the same three arguments, so one set of lesson id,
     * course id and lessonsIndex names the lesson for both calls.
     */
    public static Observable<BaseData> collectLesson(long lessonId, long courseId, int lessonsIndex) {
        return service().collectLesson(token(), lessonId, courseId, lessonsIndex).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> cancelCollect(long lessonId, long courseId, int lessonsIndex) {
        return service().cancelCollect(token(), lessonId, courseId, lessonsIndex).compose(RxSchedulers.ioMain());
    }

    /**
     * The caller builds the EvaluateBody; this method adds only the token.
     */
    public static Observable<BaseData> evaluate(EvaluateBody body) {
        return service().evaluate(token(), body).compose(RxSchedulers.ioMain());
    }

    public static Observable<CourseEvaluateInfoBean> getEvaluateInfo(long courseId) {
        return service().getEvaluateInfo(token(), courseId).compose(RxSchedulers.ioMain());
    }

    /**
     * page and size are passed through unchanged, so paging starts from whatever first page number
     * the caller uses.
     */
    public static Observable<CourseEvaluateBean> getEvaluateList(long courseId, int page, int size) {
        return service().getEvaluateList(token(), courseId, page, size).compose(RxSchedulers.ioMain());
    }

    /** Adds the seconds studied in the lesson to the student's study time. */
    public static Observable<BaseData> saveLesson(String lessonId, long courseId, int seconds) {
        // seconds and the course id are passed through unchanged; a value of 0 still produces a
        // request.
        return service().saveLesson(token(), lessonId, courseId, seconds).compose(RxSchedulers.ioMain());
    }

    /**
     * Read when a request method is called rather than on subscription; the same preference backs
     * CourseCenterApiFactory's token.
     */
    static String token() {
        return DataPreferences.getInstance().getCourseSchoolToken();
    }

    /**
     * A MyCourseService is created from ApiClient's Retrofit for the base URL on each call, as the
     * course centre's helpers do.
     */
    private static MyCourseService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(MyCourseService.class);
    }
}
