/*
 * Fetches the unread push-message count for the home screen and hands it to the view. It calls
 * onLoadComplete on every outcome so that the screen can end its loading state.
 */
package com.veldarex.client.ui.recommend;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.my.MeApiFactory;

public class RecommendPresenter extends BasePresenter<RecommendConstract.View> implements RecommendConstract.Presenter {

    public RecommendPresenter(RecommendConstract.View view) {
        super(view);
    }

    /**
     * Only a "success" answer updates the count; a failure keeps the dot as it is.
     */
    @Override
    public void loadMessageCount(int type) {
        // addDisposable registers the subscription with BasePresenter; the second lambda handles a
        // failed request so it is not left unhandled.
        addDisposable(MeApiFactory.getPushCount(type)
                .subscribe(countBean -> {
                    if ("success".equals(countBean.getMsg())) {
                        view.updateMessageCount(countBean);
                    }
                    // Runs for any answer, including one whose msg is not success.
                    view.onLoadComplete();
                }, throwable -> view.onLoadComplete()));
    }
}
