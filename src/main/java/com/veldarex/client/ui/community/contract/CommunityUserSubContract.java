package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.PersonalHomePageBean;

import java.util.List;

/**
 * Contract for a user list view. The list arrives through onUserList. refreshItem takes an int
 * despite its parameter name.
 */
public class CommunityUserSubContract {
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
        void onUserList(List<PersonalHomePageBean> msg);

        void onOperateFailed(String msg);

        void refreshItem(int msg);
    }

    public interface Presenter {

    }
}
