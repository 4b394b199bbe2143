/*
 * Sends community-list actions (follow, like, delete, view count and page loads) through
 * CommunityApiFactory and reports each outcome to the view. Each handler except the view-count
 * report treats only a message equal to "success" as success. A null or other message, or a thrown
 * error's message, goes to that method's error callback. The list position is never sent to the
 * server: the lambda keeps it and hands it back so the view can update that row.
 */
package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.CommunityListContract;

public class CommunityListPresenter extends BasePresenter<CommunityListContract.View> implements CommunityListContract.Presenter {

    public CommunityListPresenter(CommunityListContract.View view) {
        super(view);
    }

    /**
     * followId is sent unchanged. On success the response carries no follow state to the view;
     * only the captured position reaches onFollowToggled.
     */
    @Override
    public void updateFollowState(String followId, int position) {
        addDisposable(CommunityApiFactory.followUser(followId).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                mView.onFollowToggled(position);
            } else {
                mView.onRequestError(data.getMsg());
            }
        }, throwable -> {
            mView.onRequestError(throwable.getMessage());
        }));
    }

    /**
     * Unlike the other actions here, failures go to onActionFailed, and success passes neither a
     * position nor data.
     */
    @Override
    public void deletePost(int postId) {
        addDisposable(CommunityApiFactory.deletePost(postId).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                mView.onDeleteSuccess();
            } else {
                mView.onActionFailed(data.getMsg());
            }
        }, throwable -> {
            mView.onActionFailed(throwable.getMessage());
        }));
    }
    @Override
    public void likeDynamic(int postId, int position) {
        addDisposable(CommunityApiFactory.likePost(postId).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                mView.onPostLiked(position);
            } else {
                mView.onRequestError(data.getMsg());
            }
        }, throwable -> {
            mView.onRequestError(throwable.getMessage());
        }));
    }
    /**
     * Both callbacks are empty, so the view is never told whether the count was recorded or the
     * request failed.
     */
    @Override
    public void reportView(int itemId) {
        // 请求结果无需处理
        addDisposable(CommunityApiFactory.addPostClickCount(itemId).subscribe(data -> {

        }, throwable -> {

        }));
    }

    /**
     * All six arguments reach the request unchanged. Success hands getData() to onDataLoaded, and
     * every kind of failure goes to onRefreshError.
     */
    @Override
    public void loadCommunityList(int listType, int topicId, String userId, String searchText, int page, int pageSize) {
        addDisposable(CommunityApiFactory.fetchCommunityList(listType, topicId, userId, searchText, page, pageSize).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                mView.onDataLoaded(data.getData());
            } else {
                mView.onRefreshError(data.getMsg());
            }
        }, throwable -> {
            mView.onRefreshError(throwable.getMessage());
        }));
    }
}
