/*
 * Calls ExcApiFactory for a teacher's slots and for course uploads on behalf of the reservation
 * view. Each request shows loading first and hides it on every outcome, success or failure. A
 * response counts as success only when its msg equals "success"; otherwise the msg, or the
 * throwable's message, goes to showError.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExcApiFactory;

public class TeacherReservePresenter extends BasePresenter<TeacherReserveConstract.View>
        implements TeacherReserveConstract.Presenter {
    public TeacherReservePresenter(TeacherReserveConstract.View view) {
        super(view);
    }

    /**
     * Asks for the teacher's slots between start and end; on success the view rebuilds its grid
     * through showTeacherTimes.
     */
    public void getTeacherTimes(int userId, long start, long end) {
        view.showLoading();
        addSubscription(ExcApiFactory.getTeacherTimes(userId, start, end)
                .subscribe(dataBody -> {
                    if ("success".equals(dataBody.getMsg())) {
                        view.showTeacherTimes(dataBody);
                    } else {
                        view.showError(dataBody.getMsg());
                    }
                    // Runs after both the success and failure-message branches, so loading is
                    // hidden whatever the msg is.
                    view.hideLoading();
                }, throwable -> {
                    view.showError(throwable.getMessage());
                    view.hideLoading();
                }));
    }

    /**
     * Posts the chosen slots; on success the view clears its selection and reloads the day.
     */
    public void uploadCourse(UploadCourseBody body) {
        view.showLoading();
        addSubscription(
                ExcApiFactory.uploadCourse(body)
                        .subscribe(dataBody -> {
                            if ("success".equals(dataBody.getMsg())) {
                                view.showReserveSuccess(dataBody);
                            } else {
                                view.showError(dataBody.getMsg());
                            }
                            view.hideLoading();
                        }, throwable -> {
                            view.showError(throwable.getMessage());
                            // The error path hides loading too, so a failed request does not leave
                            // the indicator showing.
                            view.hideLoading();
                        }));
    }
}
