/*
 * Loads one page of a personal home page list for the user uid, chosen by listType, and sends
 * follow requests for a user. Each outcome is passed to the view. Both handlers treat only a
 * message equal to "success" as success. Other messages (null included) and thrown errors'
 * messages go to the failure callbacks.
 */
package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.CommunityUserSubContract;

public class CommunityUserSubPresenter extends BasePresenter<CommunityUserSubContract.View> implements CommunityUserSubContract.Presenter {
    public CommunityUserSubPresenter(CommunityUserSubContract.View view) {
        super(view);
    }

    @Override
    public void loadUsers(int listType, String uid, int page, int pageSize) {
        // uid and the paging values are passed straight to the request. The list data is
        // handed to the view without a null check.
        addDisposable(CommunityApiFactory.fetchPersonalHomePageList(listType, uid, page, pageSize).subscribe(res -> {
            if ("success".equals(res.getMsg())) {
                mView.onLoadUsersSuccess(res.getData());
            } else {
                mView.onLoadUsersFailed(res.getMsg());
            }
        }, throwable -> {
            mView.onLoadUsersFailed(throwable.getMessage());
        }));
    }

    @Override
    public void toggleSubscription(String followerId, int position) {
        // The same followUser request is sent every time. No follow state from the response
        // reaches the view; only the captured position goes to onSubscriptionToggled.
        addDisposable(CommunityApiFactory.followUser(followerId).subscribe(res -> {
            if ("success".equals(res.getMsg())) {
                mView.onSubscriptionToggled(position);
            } else {
                // Follow failures use showError rather than onLoadUsersFailed, so a failed follow
                // is reported apart from a failed page load.
                mView.showError(res.getMsg());
            }
        }, throwable -> {
            mView.showError(throwable.getMessage());
        }));
    }
}
