package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.CommunityTopicBean;

/**
 * Contract for topic detail.
 */
public class TopicDetailContract {
    public interface View extends IBaseView {

        /**
         * 清除加载状态
         *
         */
        void toggleSubscribe();

        /**
         * 清除加载状态 并显示错误
         *
         * @param msg
         */
        void onRequestError(String msg);

        /**
         * Separate from onRequestError. Both take a message string.
         */
        void onLoadError(String msg);

        void bindTopic(CommunityTopicBean msg);
    }

    public interface Presenter {

        void loadTopicDetail(int topicId);

        void followTopic(int topicId);
    }
}
