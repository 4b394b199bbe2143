/*
 * Requests the course type tags on each getTags call and keeps the subscription with the presenter
 * through addSubscription.
 */
package com.client.ytkorean.netschool.ui.center.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.center.CourseCenterApiFactory;
import com.client.ytkorean.netschool.ui.center.contract.AllCourseContract;

/**
 * Loads the all-courses screen's tabs; a reply whose msg is not "success" goes to showLoadError.
 */
public class AllCoursePresenter extends BasePresenter<AllCourseContract.View> implements AllCourseContract.Presenter {

    public AllCoursePresenter(AllCourseContract.View view) {
        super(view);
    }

    public void getTags() {
        addSubscription(CourseCenterApiFactory.getAllCourseTags().subscribe(bean -> {
            // The constant comes first, so a null msg is not a success and reaches showLoadError
            // as null.
            if ("success".equals(bean.getMsg())) {
                view.showTags(bean);
            } else {
                view.showLoadError(bean.getMsg());
            }
        }, throwable -> view.showLoadError(throwable.getMessage())));
    }
}
