package com.veldarex.client.ui.my.feedback;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract between the feedback screen and its presenter.
 */
public class FeedBackConstract {
    public interface Presenter {
        void sendFeedBack(String content);
    }

    public interface View extends IBaseView {
        void onFeedBackSent();

        void showMessage(String info);
    }
}
