/*
 * Serves a search screen that queries topics and users by keyword, loads a hot list for lastId and
 * sends follow requests for a user. Each method sends one request. A message equal to "success"
 * goes to a show or update callback. Any other message (null included) or a thrown error's message
 * goes to that method's own error callback, so topic, user, hot-list and follow failures reach the
 * view separately.
 */
package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.DynamicSearchListContract;

public class DynamicSearchListPresenter extends BasePresenter<DynamicSearchListContract.View> implements DynamicSearchListContract.Presenter {
    public DynamicSearchListPresenter(DynamicSearchListContract.View view) {
        super(view);
    }

    @Override
    public void searchTopics(String keyword) {
        // The keyword is sent unchanged with the fixed arguments 1 and 3, the same pair
        // searchUsers uses, and the method takes no paging input.
        addDisposable(CommunityApiFactory.fetchTopicListByKeyword(keyword, 1, 3).subscribe(tipOff -> {
            if ("success".equals(tipOff.getMsg())) {
                mView.showTopicResults(tipOff.getData());
            } else {
                mView.onTopicError(tipOff.getMsg());
            }
        }, throwable -> {
            mView.onTopicError(throwable.getMessage());
        }));
    }

    @Override
    public void searchUsers(String keyword) {
        addDisposable(CommunityApiFactory.searchUsersByNickName(keyword, 1, 3).subscribe(res -> {
            if ("success".equals(res.getMsg())) {
                mView.showUserResults(res.getData());
            } else {
                mView.onUserError(res.getMsg());
            }
        }, throwable -> {
            mView.onUserError(throwable.getMessage());
        }));
    }
    @Override
    public void loadHotList(int lastId) {
        // lastId is passed to the request unchanged. The data is handed over without a null check.
        addDisposable(CommunityApiFactory.fetchHotTopics(lastId)
                .subscribe(res -> {
                    if ("success".equals(res.getMsg())) {
                        mView.showHotList(res.getData());
                    } else {
                        mView.showHotError(res.getMsg());
                    }
                }, throwable -> {
                    mView.showHotError(throwable.getMessage());
                }));
    }

    @Override
    public void toggleFollow(String followId, int position) {
        // Only the captured position returns on success. The view's updateFollowState decides how
        // that row changes, since no follow state from the response is passed on.
        addDisposable(CommunityApiFactory.followUser(followId).subscribe(res -> {
            if ("success".equals(res.getMsg())) {
                mView.updateFollowState(position);
            } else {
                mView.showError(res.getMsg());
            }
        }, throwable -> {
            mView.showError(throwable.getMessage());
        }));
    }
}
