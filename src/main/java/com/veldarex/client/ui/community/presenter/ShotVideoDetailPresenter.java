package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.community.CommentReplyItemBean;
import com.veldarex.client.module.community.CommentReplyListBean;
import com.veldarex.client.module.community.CommunityCommentItemBean;
import com.veldarex.client.module.community.CommunityCommentListBean;
import com.veldarex.client.module.community.CommunityListBean;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.ShotVideoDetailContract;

import io.reactivex.functions.Consumer;

/**
 * 社区shot详情
 */
public class ShotVideoDetailPresenter extends BasePresenter<ShotVideoDetailContract.View> implements
        ShotVideoDetailContract.Presenter {

    public ShotVideoDetailPresenter(ShotVideoDetailContract.View view) {
        super(view);
    }

    /**
     * Loads one comment into the onLoadCommentDetail callbacks. Each call here ends in one success
     * or one fail callback, never both. Comparing as "success".equals(...) keeps a null msg from
     * throwing, so a null msg reaches the fail callback as null.
     */
    @Override
    public void loadCommentDetail(int id, String fetchMethod) {
        addRxSubscribe(CommunityApiFactory.addComment(id, fetchMethod)
                .subscribe(new Consumer<CommunityCommentItemBean>() {
                    @Override
                    public void accept(CommunityCommentItemBean data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.onLoadCommentDetailSuccess(data.getData());
                        } else {
                            mView.onLoadCommentDetailFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // throwable.getMessage() may be null, so every fail callback here can
                        // receive a null message.
                        mView.onLoadCommentDetailFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * Fetches one page of replies to a comment. The second argument is always 1; only replyPage
     * and pageSize come from the caller.
     */
    @Override
    public void loadCommentPage(int commentId, int replyPage, int pageSize) {
        addRxSubscribe(CommunityApiFactory.fetchCommunityCommentList(commentId, 1, replyPage, pageSize)
                .subscribe(new Consumer<CommunityCommentListBean>() {
                    @Override
                    public void accept(CommunityCommentListBean data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.onLoadCommentPageSuccess(data.getData());
                        } else {
                            mView.onLoadCommentPageFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onLoadCommentPageFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * position is only passed back on success, so the view can update the row it asked for. The
     * fail callback does not carry it.
     */
    @Override
    public void loadReplyDetail(int id, String fetchMethod, final int position) {
        addRxSubscribe(CommunityApiFactory.replyToComment(id, fetchMethod)
                .subscribe(new Consumer<CommentReplyItemBean>() {
                    @Override
                    public void accept(CommentReplyItemBean data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.onLoadReplyDetailSuccess(data.getData(), position);
                        } else {
                            mView.onLoadReplyDetailFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onLoadReplyDetailFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * Uses the same fixed 1 as loadCommentPage. arg1 and arg2 are forwarded unchanged as the third
     * and fourth arguments.
     */
    @Override
    public void loadReplyList(int replyId, int arg1, int arg2) {
        addRxSubscribe(CommunityApiFactory.fetchCommentReplyList(replyId, 1, arg1, arg2)
                .subscribe(new Consumer<CommentReplyListBean>() {
                    @Override
                    public void accept(CommentReplyListBean data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.onLoadReplyListSuccess(data.getData());
                        } else {
                            mView.onLoadReplyListFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onLoadReplyListFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * The created reply goes to the view only when msg is "success". Any other msg, null included,
     * goes to onPostReplyFail.
     */
    @Override
    public void postReply(int sourceType, int sourceId, String content, String replyUserId) {
        addRxSubscribe(CommunityApiFactory.postCommentReply(sourceType, sourceId, content, replyUserId)
                .subscribe(new Consumer<CommentReplyItemBean>() {
                    @Override
                    public void accept(CommentReplyItemBean data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.onPostReplySuccess(data.getData());
                        } else {
                            mView.onPostReplyFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onPostReplyFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * replyCount is forwarded unchanged. The view gets the same completion callback on any
     * response and on any error, and msg is never checked. Callers therefore cannot tell success
     * from failure.
     */
    @Override
    public void refreshAfterAction(int commentId, final int replyCount) {
        addRxSubscribe(CommunityApiFactory.saveVideoProgress(commentId, replyCount)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        mView.onRefreshAfterActionComplete();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onRefreshAfterActionComplete();
                    }
                }));
    }

    /**
     * A non-success msg, or a null or empty list, reports nothing, so the view is not called at
     * all in those cases. Only request errors reach the user, as a toast.
     */
    @Override
    public void loadCommentList(int id) {
        addRxSubscribe(CommunityApiFactory.fetchVideoPostPage(id)
                .subscribe(new Consumer<CommunityListBean>() {
                    @Override
                    public void accept(CommunityListBean data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            if (data.getData() != null && data.getData().size() > 0) {
                                mView.onLoadCommentListSuccess(data.getData());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showToast(throwable.getMessage());
                    }
                }));
    }

    /**
     * isLike is not sent with the request. It is only echoed back to the view on success.
     */
    @Override
    public void updateFlag(int id, boolean isLike) {
        addRxSubscribe(CommunityApiFactory.likePost(id)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.onUpdateFlagSuccess(isLike);
                        } else {
                            mView.onUpdateFlagFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onUpdateFlagFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * Only id goes to the request. flag is echoed back to the view on success only.
     */
    @Override
    public void applyFollowState(int id, final int flag) {
        addRxSubscribe(CommunityApiFactory.deleteComment(id)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.onApplyFollowStateSuccess(flag);
                        } else {
                            mView.onApplyFollowStateFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApplyFollowStateFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * Result and error are both dropped, and the view is never called. The empty error consumer
     * still matters: subscribing without one sends failures to RxJava's global error handler,
     * which crashes the app by default.
     */
    @Override
    public void reportSilently(int id) {
        addRxSubscribe(CommunityApiFactory.playVideo(id)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * As in reportSilently, result and errors are ignored and the view is not notified. The empty
     * error consumer keeps failures away from RxJava's global handler.
     */
    @Override
    public void deleteSilently(int id) {
        addRxSubscribe(CommunityApiFactory.addPlayNum(id)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Only id goes to the request. flag is echoed back on success only.
     */
    @Override
    public void applyLikeState(int id, final int flag) {
        addRxSubscribe(CommunityApiFactory.likeComment(id)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.onApplyLikeStateSuccess(flag);
                        } else {
                            mView.onApplyLikeStateFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApplyLikeStateFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * Only id goes to the request. flag is echoed back on success only.
     */
    @Override
    public void applyCollectState(int id, final int flag) {
        addRxSubscribe(CommunityApiFactory.likeReply(id)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.onApplyCollectStateSuccess(flag);
                        } else {
                            mView.onApplyCollectStateFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApplyCollectStateFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * Only id goes to the request. state is echoed back on success only.
     */
    @Override
    public void applyShotState(int id, final int state) {
        addRxSubscribe(CommunityApiFactory.deleteReply(id)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.onApplyShotStateSuccess(state);
                        } else {
                            mView.onApplyShotStateFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApplyShotStateFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * Takes the id as a String, unlike the int ids used by the other calls here.
     */
    @Override
    public void submitShot(String id) {
        addRxSubscribe(CommunityApiFactory.followUser(id)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.onSubmitShotSuccess();
                        } else {
                            mView.onSubmitShotFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onSubmitShotFail(throwable.getMessage());
                    }
                }));
    }
}
