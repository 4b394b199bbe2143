package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.ClockData;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.module.community.CommunityTopicBean;
import com.veldarex.client.module.user.UserMessageCountBean;

import java.util.List;

/**
 * Contract for the community home view. Only View declares methods. Failures arrive on separate
 * callbacks, onLoadFailed, onClockDataFailed and onRequestFailed, each with a message string.
 */
public class CommunityContract {
    public interface View extends IBaseView {

        /**
         * 获取首页数据成功
         *
         * @param msg
         */
        void onHomeDataSuccess(CommunityBean msg);

        /**
         * 获取失败
         *
         * @param msg
         */
        void onLoadFailed(String msg);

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

        void loadCommunityDetail(String subdistrictLike, int industryId, int years, String sortField, int sortType, int page, long pageSize);

        void loadClockData();

        void loadTopicList();

        void loadMessageCount(int userId);
    }
}
