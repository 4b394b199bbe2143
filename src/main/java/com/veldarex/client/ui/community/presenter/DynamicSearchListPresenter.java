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
        // This is a preview search: it always requests page 1 with a page size of 3.
        addDisposable(CommunityApiFactory.searchTopics(keyword, 1, 3).subscribe(tipOff -> {
            if ("success".equals(tipOff.getMsg())) {
                mView.onTopicSearchSuccess(tipOff.getData());
            } else {
                mView.onTopicSearchFailure(tipOff.getMsg());
            }
        }, throwable -> {
            mView.onTopicSearchFailure(throwable.getMessage());
        }));
    }

    @Override
    public void searchUsers(String keyword) {
        // Same fixed preview as the topic search: page 1, page size 3.
        addDisposable(CommunityApiFactory.searchPersonalHomePageList(keyword, 1, 3).subscribe(res -> {
            if ("success".equals(res.getMsg())) {
                mView.onUserSearchSuccess(res.getData());
            } else {
                mView.onUserSearchFailure(res.getMsg());
            }
        }, throwable -> {
            mView.onUserSearchFailure(throwable.getMessage());
        }));
    }
    @Override
    public void loadHotList(int type) {
        // type is passed to the request unchanged. The data is handed over without a null check.
        addDisposable(CommunityApiFactory.getHotList(type)
                .subscribe(res -> {
                    if ("success".equals(res.getMsg())) {
                        mView.onHotSuccess(res.getData());
                    } else {
                        mView.onHotFailure(res.getMsg());
                    }
                }, throwable -> {
                    mView.onHotFailure(throwable.getMessage());
                }));
    }

    @Override
    public void toggleFollow(String followId, int position) {
        // Success uses onFollowToggleSuccess with the row position. Both a failed reply and an
        // error report through onFollowFailure.
        addDisposable(CommunityApiFactory.followUser(followId).subscribe(res -> {
            if ("success".equals(res.getMsg())) {
                mView.onFollowToggleSuccess(position);
            } else {
                mView.onFollowFailure(res.getMsg());
            }
        }, throwable -> {
            mView.onFollowFailure(throwable.getMessage());
        }));
    }
}
