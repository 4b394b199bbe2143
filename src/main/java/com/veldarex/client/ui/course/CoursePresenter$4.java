/*
 * Sends a failed mid banner request's error message, possibly null, to the course view's
 * showMidBannerError.
 */
package com.veldarex.client.ui.course;

import io.reactivex.functions.Consumer;

public class CoursePresenter$4 implements Consumer<Throwable> {
    public CoursePresenter presenter;

    @Override
    public void accept(Throwable throwable) throws Exception {
        ((CourseConstract.View) CoursePresenter.f(presenter)).showMidBannerError(throwable.getMessage());
    }
}
