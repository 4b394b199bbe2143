/*
 * Sends a sign-up request for one course and reports the outcome to the fragment.
 */
package com.veldarex.client.ui.course.topbanner;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.course.CourseApiFactory;

public class TopBannerPresenter extends BasePresenter<TopBannerConstract.View> implements TopBannerConstract.Presenter {
    public TopBannerPresenter(TopBannerConstract.View view) {
        super(view);
    }

    /**
     * Only a msg of exactly "success" counts as signed up. Other msgs and thrown error messages go
     * to showSignError, and the subscription is kept through addDisposable.
     */
    public void applyCourse(int courseId) {
        addDisposable(CourseApiFactory.applyCourse(courseId)
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        view.onSignSuccess();
                    } else {
                        view.showSignError(data.getMsg());
                    }
                }, e -> view.showSignError(e.getMessage())));
    }
}
