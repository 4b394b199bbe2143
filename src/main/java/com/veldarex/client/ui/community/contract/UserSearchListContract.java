package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.PersonalHomePageBean;

import java.util.List;

/**
 * Contract for user search. Results come through onSearchSuccess, and onFollowSuccess takes an int.
 */
public class UserSearchListContract {
    public interface View extends IBaseView {
        /**
         * 请求失败
         *
         * @param msg
         */
        void onFollowFailed(String msg);

        /**
         * 请求成功
         *
         * @param msg
         */
        void onSearchSuccess(List<PersonalHomePageBean> msg);

        void onSearchFailed(String msg);

        void onFollowSuccess(int msg);
    }

    public interface Presenter {

        void searchUsers(String content, int currentPage, int pageSize);

        void updateFollowStatus(String userId, int position);
    }

}
