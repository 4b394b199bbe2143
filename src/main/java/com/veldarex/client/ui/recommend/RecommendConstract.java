package com.veldarex.client.ui.recommend;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.user.UserMessageCountBean;

public class RecommendConstract {
    public interface View extends IBaseView {
        void onLoadComplete();

        /** The unread message count, or null when it could not be read. */
        void updateMessageCount(UserMessageCountBean userMessageCountBean);
    }

    public interface Presenter {
        void loadMessageCount(int type);
    }
}
