package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.CommunityTopicBean;

/**
 * Contract for topic detail. Presenter declares no methods.
 */
public class TopicDetailContract {
    public interface View extends IBaseView {

        /**
         * 清除加载状态
         *
         */
        void clearLoading();

        /**
         * 清除加载状态 并显示错误
         *
         * @param msg
         */
        void clearLoadingWithError(String msg);

        /**
         * Separate from clearLoadingWithError. Both take a message string.
         */
        void onTopicFailed(String msg);

        void onTopicDetail(CommunityTopicBean msg);
    }

    public interface Presenter {

    }
}
