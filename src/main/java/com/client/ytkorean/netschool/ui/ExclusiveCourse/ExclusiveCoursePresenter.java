/*
 * Loads exclusive-course data for the fragment view through ExcApiFactory. Each call subscribes to
 * the request and registers the subscription with addSubscription. A response is forwarded to the
 * view only when its msg equals "success". Any other msg, or the throwable's message, goes to
 * showError.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class ExclusiveCoursePresenter extends BasePresenter<ExclusiveCourseContract.View>
implements ExclusiveCourseContract.Presenter {
    public ExclusiveCoursePresenter(ExclusiveCourseContract.View view) {
        super(view);
    }

    @Override
    public void loadTeachers(int projectId, int code, long startTime, long endTime) {
        // Passes the project id, code and time window through unchanged; the results reach the
        // view through showTeachers.
        addSubscription(ExcApiFactory.getTeachers(projectId, code, startTime, endTime)
        .subscribe(teachersListBean -> {
                    if ("success".equals(teachersListBean.getMsg())) {
                        view.showTeachers(teachersListBean);
                    } else {
                        view.showError(teachersListBean.getMsg());
                    }
                },
                throwable -> view.showError(throwable.getMessage())));
    }

    @Override
    public void loadProjectTypes() {
        // A successful response reaches the fragment's showProjectTypes, which rebuilds the tabs.
        addSubscription(ExcApiFactory.getProjectTypes().subscribe(projectTypeBean -> {
            if ("success".equals(projectTypeBean.getMsg())) {
                view.showProjectTypes(projectTypeBean);
            } else {
                view.showError(projectTypeBean.getMsg());
            }
        }, throwable -> view.showError(throwable.getMessage())));

    }
}
