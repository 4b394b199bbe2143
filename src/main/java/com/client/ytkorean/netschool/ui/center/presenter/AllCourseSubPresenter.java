/*
 * Each of the three methods sends one request for the given type through CourseCenterApiFactory
 * and registers it with addSubscription; the three run independently, so their replies may reach
 * the view in any order.
 */
package com.client.ytkorean.netschool.ui.center.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.center.CourseCenterApiFactory;
import com.client.ytkorean.netschool.ui.center.contract.AllCourseSubContract;

/**
 * Loads one type's three course lists. The open list ends the page's refresh, so its failures go to
 * showRefreshError; the others' go to showWarning (a msg other than "success") or showNetError.
 */
public class AllCourseSubPresenter extends BasePresenter<AllCourseSubContract.View> implements AllCourseSubContract.Presenter {

    public AllCourseSubPresenter(AllCourseSubContract.View view) {
        super(view);
    }

    public void getLearnCourses(int type) {
        addSubscription(CourseCenterApiFactory.getLearnCourses(type).subscribe(bean -> {
            // Only an exact "success" msg counts; a null or any other msg is passed to showWarning
            // unchanged.
            if ("success".equals(bean.getMsg())) {
                view.showLearnCourses(bean);
            } else {
                view.showWarning(bean.getMsg());
            }
        }, throwable -> view.showNetError(throwable.getMessage())));
    }

    public void getInterestCourses(int type) {
        addSubscription(CourseCenterApiFactory.getInterestCourses(type).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showInterestCourses(bean);
            } else {
                view.showWarning(bean.getMsg());
            }
        }, throwable -> view.showNetError(throwable.getMessage())));
    }

    public void getOpenCourses(int type) {
        addSubscription(CourseCenterApiFactory.getOpenCourses(type).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                // Every outcome of this request reaches the view through showOpenCourses or
                // showRefreshError, whatever happens to the other two lists.
                view.showOpenCourses(bean);
            } else {
                view.showRefreshError(bean.getMsg());
            }
        }, throwable -> view.showRefreshError(throwable.getMessage())));
    }
}
