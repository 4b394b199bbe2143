package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.PersonalHomePageBean;

import java.util.List;

/**
 * Contract for user search. Results come through onUserList, and refreshItem takes an int.
 */
public class UserSearchListContract {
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

        void onUserListFailed(String msg);

        void refreshItem(int msg);
    }

    public interface Presenter {

    }

}
