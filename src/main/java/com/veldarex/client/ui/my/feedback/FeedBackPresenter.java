/*
 * Sends feedback through MeApiFactory.sendFeedBack and reports back to the view. It calls
 * onFeedBackSent when msg is exactly "success"; otherwise it passes the reply's msg, or the
 * error's message, to showMessage.
 */
package com.veldarex.client.ui.my.feedback;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.my.MeApiFactory;

public class FeedBackPresenter extends BasePresenter<FeedBackConstract.View> implements FeedBackConstract.Presenter {
    public FeedBackPresenter(FeedBackConstract.View view) {
        super(view);
    }

    @Override
    public void sendFeedBack(String content) {
        addDisposable(MeApiFactory.sendFeedBack(content).subscribe(baseData -> {
            if ("success".equals(baseData.getMsg())) {
                view.onFeedBackSent();
            } else {
                view.showMessage(baseData.getMsg());
            }
        }, throwable -> view.showMessage(throwable.getMessage())));
    }
}
