/*
 * Submits a custom course-refuel entry and loads the course config for the custom view. Each call
 * registers a CourseRefuelApiFactory request through addSubscription and maps a msg of "success"
 * to the view's success callback. Any other msg, or a thrown error's message, goes to the view's
 * failure path.
 */
package com.veldarex.client.ui.courserefuel.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.courserefuel.CourseRefuelAdd;
import com.veldarex.client.ui.courserefuel.CourseRefuelApiFactory;
import com.veldarex.client.ui.courserefuel.CourseRefuelConstract;

public class CustomPresenter extends BasePresenter<CourseRefuelConstract.CustonCourseView> implements CourseRefuelConstract.Presenter {


    public CustomPresenter(CourseRefuelConstract.CustonCourseView customCourseView) {
        super(customCourseView);
    }

    /**
     * Success calls onAppointmentSaved with no data. A non-success msg and a thrown error both
     * reach onCommitFailed, so the view handles every commit failure in one place.
     */
    public void addCourse(CourseRefuelAdd courseRefuelAdd){
        addSubscription(CourseRefuelApiFactory.addCourseRefuel(courseRefuelAdd).subscribe(baseData -> {

            if ("success".equals(baseData.getMsg())){
                mView.onAppointmentSaved();
            }else {
                mView.onCommitFailed(baseData.getMsg());
            }
        },throwable -> mView.onCommitFailed(throwable.getMessage())));
    }


    public void loadCustomList(){
        // This reads the same config endpoint as BookPresenter.loadCourseConfig. Errors are shown as a
        // plain message.
        addSubscription(CourseRefuelApiFactory.getCourseRefuelCfg().subscribe(baseData -> {
            if ("success".equals(baseData.getMsg())){
                mView.onCourseConfigLoaded(baseData);
            }else {
                mView.showMessage(baseData.getMsg());
            }
            },throwable -> mView.showMessage(throwable.getMessage())));
    }
}
