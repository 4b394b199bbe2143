/*
 * Sends a failed live video request's error message, possibly null, to the course view's
 * showLiveVideoError.
 */
package com.veldarex.client.ui.course;

import io.reactivex.functions.Consumer;

public class CoursePresenter$2 implements Consumer<Throwable> {
    public CoursePresenter presenter;

    @Override
    public void accept(Throwable throwable) throws Exception {
        ((CourseConstract.View) CoursePresenter.c(presenter)).showLiveVideoError(throwable.getMessage());
    }
}
