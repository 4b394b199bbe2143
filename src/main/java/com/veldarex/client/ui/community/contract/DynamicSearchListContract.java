package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.CommunityHotBean;
import com.veldarex.client.module.community.CommunityTopicBean;
import com.veldarex.client.module.community.PersonalHomePageBean;

import java.util.List;

/**
 * Contract for dynamic search. Topics, users and hot items each have their own result callback.
 * Topics and users also have their own failure callback besides onRequestFailed.
 */
public class DynamicSearchListContract {
    public interface View extends IBaseView {
        /**
         * 请求失败
         *
         * @param msg
         */
        void onRequestFailed(String msg);

        /**
         * 请求成功
         *
         * @param msg
         */
        void onTopicList(List<CommunityTopicBean> msg);

        /**
         * 请求成功
         *
         * @param msg
         */
        void onUserList(List<PersonalHomePageBean> msg);

        void onTopicFailed(String msg);

        void onHotList(List<CommunityHotBean.DataBean> msg);

        void onUserListFailed(String msg);

        void onOperateFailed(String msg);

        void refreshItem(int msg);
    }

    public interface Presenter {

    }

}
