/*
 * Paged topic loading: loadTopicList takes a type and a page number but no page size, and the view
 * gets a topic list through showTopics or an error message.
 */
package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.CommunityTopicBean;

import java.util.List;

public class TopicListContract {
    public interface View extends IBaseView {

        /**
         * 清除加载状态 并显示错误
         *
         * @param msg
         */
        void onLoadTopicsError(String msg);


        void showTopics(List<CommunityTopicBean> msg);
    }

    public interface Presenter {

        void loadTopicList(int type, int page);
    }
}
