/*
 * Two topic queries with separate result paths. loadDefaultTopics takes no arguments and is
 * answered on onDefaultTopicsLoaded or onDefaultTopicsFailed. searchTopics takes the search text
 * plus page and page size and is answered on onSearchSuccess or onSearchFailed.
 */
package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.CommunityTopicBean;

import java.util.List;

public class TopicSearchListContract {
    public interface View extends IBaseView {
        /**
         * 请求失败
         *
         * @param msg
         */
        void onDefaultTopicsFailed(String msg);

        /**
         * 请求成功
         *
         * @param msg
         */
        void onDefaultTopicsLoaded(List<CommunityTopicBean> msg);

        void onSearchFailed(String msg);

        void onSearchSuccess(List<CommunityTopicBean> msg);
    }

    public interface Presenter {

        void searchTopics(String content, int currentPage, int pageSize);

        void loadDefaultTopics();
    }
}
