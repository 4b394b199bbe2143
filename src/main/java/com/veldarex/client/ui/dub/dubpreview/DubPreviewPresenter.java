/*
 * Runs the three requests for the preview screen: video detail, paged user works and comment
 * submission. Each subscription is added to BasePresenter's disposables, and every outcome is
 * turned into a call on the view. A reply counts as successful only when its msg equals "success".
 */
package com.veldarex.client.ui.dub.dubpreview;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.dub.DubApiFactory;

public class DubPreviewPresenter extends BasePresenter<DubPreviewConstract.View> implements DubPreviewConstract.Presenter{

    public DubPreviewPresenter(DubPreviewConstract.View view) {
        super(view);
    }

    public void loadVideoDetail(int videoId) {
        // Disposes the tagged detail and work-list requests before a new detail request starts, so
        // a repeated refresh replaces the earlier requests.
        dispose("getVideoInfoDetail", "getUserDubDatas");
        addDisposable("getVideoInfoDetail", DubApiFactory.getVideoInfoDetail(videoId).subscribe(videoInfoDetail -> {
            // A "success" reply with null data is still reported as a failure, with "success" as
            // the message.
            if ("success".equals(videoInfoDetail.getMsg())) {
                if (videoInfoDetail.getData() != null) {
                    mView.onVideoDetailLoaded(videoInfoDetail.getData());
                } else {
                    mView.onVideoDetailFailed(videoInfoDetail.getMsg());
                }
            } else {
                mView.onVideoDetailFailed(videoInfoDetail.getMsg());
            }
        }, e -> mView.onVideoDetailFailed(e.getMessage())));
    }

    public void submitComment(int videoId, String content, String sip) {
        // Loading is shown before the request and hidden after every result or error, which
        // matches the popup handling in DubPreviewActivity.
        mView.showLoading();
        addDisposable(DubApiFactory.addDubComment(videoId, content, sip).subscribe(dubCommentBean -> {
            if ("success".equals(dubCommentBean.getMsg())) {
                mView.onCommentSucceeded(dubCommentBean.getData());
            } else {
                mView.onCommitFailed(dubCommentBean.getMsg());
            }
            mView.hideLoading();
        }, e -> {
            mView.onCommitFailed(e.getMessage());
            mView.hideLoading();
        }));
    }

    public void loadUserWorks(int page, int pageSize, int videoId) {
        addDisposable("getUserDubDatas", DubApiFactory.getUserDubDatas(page, pageSize, videoId).subscribe(videoUserWork -> {
            if ("success".equals(videoUserWork.getMsg())) {
                mView.onWorkListLoaded(videoUserWork);
            } else {
                mView.onWorkListFailed(videoUserWork.getMsg());
            }
        }, e -> mView.onWorkListFailed(e.getMessage())));
    }
}
