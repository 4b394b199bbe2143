package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.CommunityHotBean;
import com.veldarex.client.module.community.CommunityTopicBean;
import com.veldarex.client.module.community.PersonalHomePageBean;

import java.util.List;

/**
 * Contract for dynamic search. Topics, users and hot items each have their own result callback.
 * Topics and users also have their own failure callback besides showError.
 */
public class DynamicSearchListContract {
    public interface View extends IBaseView {
        /**
         * 请求失败
         *
         * @param msg
         */
        void showError(String msg);

        /**
         * 请求成功
         *
         * @param msg
         */
        void showTopicResults(List<CommunityTopicBean> msg);

        /**
         * 请求成功
         *
         * @param msg
         */
        void showUserResults(List<PersonalHomePageBean> msg);

        void onTopicError(String msg);

        void showHotList(List<CommunityHotBean.DataBean> msg);

        void onUserError(String msg);

        void showHotError(String msg);

        void updateFollowState(int msg);
    }

    public interface Presenter {

        void searchTopics(String keyword);

        void searchUsers(String keyword);

        void loadHotList(int lastId);

        void toggleFollow(String followId, int position);
    }

}
