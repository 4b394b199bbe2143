package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.ClockData;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.module.community.CommunityTopicBean;
import com.veldarex.client.module.user.UserMessageCountBean;

import java.util.List;

/**
 * Contract for the community home view. Only View declares methods. Failures arrive on separate
 * callbacks, onPublishFailed, onClockDataFailed and onRequestFailed, each with a message string.
 */
public class CommunityContract {
    public interface View extends IBaseView {

        /**
         * 发布视频动态成功
         *
         * @param msg
         */
        void onVideoPostPublished(CommunityBean msg);

        /**
         * 发布视频动态失败
         *
         * @param msg
         */
        void onPublishFailed(String msg);

        /**
         * 获取打卡数据
         *
         * @param msg
         */
        void onClockData(ClockData msg);

        void onMessageCount(UserMessageCountBean msg);

        void onTopicList(List<CommunityTopicBean> msg);

        void onClockDataFailed(String msg);

        void onRequestFailed(String msg);
    }

    public interface Presenter {

        void publishVideoPost(String content, int topicId, int questionFlag, String videoUrl, int width, int height, long duration);

        void loadClockData();

        void loadTopicList();

        void loadMessageCount(int type);
    }
}
