/*
 * Presenter for the newest page with no requests of its own; it only hands the view to
 * BasePresenter.
 */
package com.veldarex.client.ui.recommend.newest;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class RecommendNewestPresenter extends BasePresenter<RecommendNewestConstract.View> implements RecommendNewestConstract.Presenter {

    public RecommendNewestPresenter(RecommendNewestConstract.View view) {
        super(view);
    }
}
