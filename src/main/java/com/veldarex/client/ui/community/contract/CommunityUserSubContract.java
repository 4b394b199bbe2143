package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.PersonalHomePageBean;

import java.util.List;

/**
 * Contract for a user list view. The list arrives through onLoadUsersSuccess. onSubscriptionToggled
 * takes an int (a row position) despite its parameter name.
 */
public class CommunityUserSubContract {
    public interface View extends IBaseView {
        /**
         * 请求失败
         *
         * @param msg
         */
        void onLoadUsersFailed(String msg);

        /**
         * 请求成功
         *
         * @param msg
         */
        void onLoadUsersSuccess(List<PersonalHomePageBean> msg);

        void showError(String msg);

        void onSubscriptionToggled(int msg);
    }

    public interface Presenter {

        void loadUsers(int listType, String uid, int page, int pageSize);

        void toggleSubscription(String followerId, int position);
    }
}
