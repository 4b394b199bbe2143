package com.client.ytkorean.netschool.ui.center.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExcApiFactory;
import com.client.ytkorean.netschool.ui.center.CourseCenterApiFactory;
import com.client.ytkorean.netschool.ui.center.contract.CourseCenterContract;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;

/**
 * Loads the course centre's parts: the header, the project tabs and each project's course list
 * (the earlier centre: recommendations and the trial interest and open sections).
 * A reply whose msg is not "success" goes to the part's error callback with that msg.
 */
public class CourseCenterPresenter extends BasePresenter<CourseCenterContract.View> implements CourseCenterContract.Presenter {

    public CourseCenterPresenter(CourseCenterContract.View view) {
        super(view);
    }

    public void loadHomeInfo() {
        addSubscription(CourseCenterApiFactory.getHomeInfo().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showHomeInfo(bean);
            } else {
                view.showTipError(bean.getMsg());
            }
        }, throwable -> view.showTipError(throwable.getMessage())));
    }

    /** The projects are the 1-on-1 project types: one course-list tab each. */
    public void loadProjectTypes() {
        addSubscription(ExcApiFactory.getProjectTypes().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showProjectTypes(bean);
            } else {
                view.showLoadError(bean.getMsg());
            }
        }, throwable -> view.showLoadError(throwable.getMessage())));
    }

    public void loadCourseList(int projectId) {
        addSubscription(CourseCenterApiFactory.getCourseList(projectId).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showCourseList(bean);
            } else {
                view.onError(bean.getMsg());
            }
        }, throwable -> view.onError(throwable.getMessage())));
    }

    public void loadRecommendCourses() {
        addSubscription(MyCourseApiFactory.getRecommendCourses().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showRecommend(bean);
            } else {
                view.showSubError(bean.getMsg());
            }
        }, throwable -> view.showSubError(throwable.getMessage())));
    }

    /** The trial interest sections, each with its tabs. */
    public void loadInterestCourses() {
        addSubscription(CourseCenterApiFactory.getAuditionInterest().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showAuditionInterest(bean);
            } else {
                view.showSubError(bean.getMsg());
            }
        }, throwable -> view.showSubError(throwable.getMessage())));
    }

    /** The trial open-class section, with its tabs. */
    public void loadOpenCourses() {
        addSubscription(CourseCenterApiFactory.getAuditionOpen().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showAuditionOpen(bean);
            } else {
                view.showSubError(bean.getMsg());
            }
        }, throwable -> view.showSubError(throwable.getMessage())));
    }
}
