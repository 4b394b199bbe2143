/*
 * Sends a failed course list request's error message, possibly null, to the course view's
 * showCourseListError.
 */
package com.veldarex.client.ui.course;

import io.reactivex.functions.Consumer;

public class CoursePresenter$6 implements Consumer<Throwable> {
    public CoursePresenter presenter;

    @Override
    public void accept(Throwable throwable) throws Exception {
        ((CourseConstract.View) CoursePresenter.i(presenter)).showCourseListError(throwable.getMessage());
    }
}
