/*
 * Presenter for a short-video post detail screen. Each public method sends one community API
 * request through CommunityApiFactory, subscribes to it at once and turns the outcome into a call
 * on a matching pair of view callbacks. Twelve of the fifteen methods count a response as
 * successful only when its msg equals "success" exactly. On success they pass on the inner data,
 * an echoed position or an echoed flag; otherwise they pass the msg or the throwable's message.
 * Subscriptions go to addRxSubscribe and callbacks to mView, both inherited from BasePresenter. No
 * state is kept between calls, and positions and page numbers come from the caller and are never
 * stored here.
 */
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

    /**
     * The view goes straight to BasePresenter's constructor, and this class declares no fields of
     * its own.
     */
    public ShotVideoDetailPresenter(ShotVideoDetailContract.View view) {
        super(view);
    }

    /**
     * Posts a comment on the post; the result goes to onCommentAdded or onAddCommentFail. Each call
     * here ends in one success or one fail callback, never both. Comparing as "success".equals(...)
     * keeps a null msg from throwing, so a null msg reaches the fail callback as null.
     */
    @Override
    public void addComment(int postId, String content) {
        // The Observable is built and subscribed in one expression, with postId and content
        // forwarded unchanged; the result of subscribe is handed to addRxSubscribe.
        addRxSubscribe(CommunityApiFactory.addComment(postId, content)
                .subscribe(new Consumer<CommunityCommentItemBean>() {
                    @Override
                    public void accept(CommunityCommentItemBean data) throws Exception {
                        // The match is exact and case-sensitive, so a msg of "Success" or "
                        // success" takes the fail branch. RxJava 2 never emits null items, so data
                        // itself is non-null here and only its fields may be absent.
                        if ("success".equals(data.getMsg())) {
                            // Only the inner payload from getData() reaches the view, not the
                            // wrapper with its msg.
                            mView.onCommentAdded(data.getData());
                        } else {
                            // The server's own msg becomes the failure reason and is passed on as
                            // it is.
                            mView.onAddCommentFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Request or parsing errors land here instead of in the first consumer and
                    // share the same fail callback as a non-success msg, so the view cannot tell
                    // the two cases apart.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Throwable.getMessage() can return null, for example for an exception
                        // built without a message, so the reason given to the view may be null.
                        mView.onAddCommentFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * Fetches one page of a post's comments. The order argument is always 1; only page and pageSize
     * come from the caller.
     */
    @Override
    public void loadCommentPage(int postId, int page, int pageSize) {
        // The second argument is the fixed order value 1; for example, loadCommentPage(42, 2, 20)
        // requests fetchCommunityCommentList(42, 1, 2, 20).
        addRxSubscribe(CommunityApiFactory.fetchCommunityCommentList(postId, 1, page, pageSize)
                .subscribe(new Consumer<CommunityCommentListBean>() {
                    @Override
                    public void accept(CommunityCommentListBean data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            // The page payload is forwarded without a size check, so an empty page
                            // still reaches onLoadCommentPageSuccess.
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
     * position is captured by the consumer and never sent to the server. It comes back with the
     * reply payload on success only, while onReplyToCommentFail receives just the reason.
     */
    @Override
    public void replyToComment(int commentId, String content, final int position) {
        addRxSubscribe(CommunityApiFactory.replyToComment(commentId, content)
                .subscribe(new Consumer<CommentReplyItemBean>() {
                    @Override
                    public void accept(CommentReplyItemBean data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            // The view gets the payload and the same position it passed in, paired
                            // in one call.
                            mView.onCommentReplied(data.getData(), position);
                        } else {
                            mView.onReplyToCommentFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onReplyToCommentFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * Fetches one page of replies to a comment, with the same fixed order 1 as loadCommentPage. page
     * and pageSize are forwarded unchanged.
     */
    @Override
    public void loadReplies(int commentId, int page, int pageSize) {
        // For example, loadReplies(7, 1, 10) sends fetchCommentReplyList(7, 1, 1, 10): comment 7,
        // fixed order 1, page 1 and 10 items per page.
        addRxSubscribe(CommunityApiFactory.fetchCommentReplyList(commentId, 1, page, pageSize)
                .subscribe(new Consumer<CommentReplyListBean>() {
                    @Override
                    public void accept(CommentReplyListBean data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            // As with comment pages, an empty reply list is still delivered as a
                            // success.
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
     * All four arguments go to postCommentReply unchanged, and results use their own callback
     * pair. Unlike replyToComment, no list position is carried, so onPostReplySuccess receives
     * only the reply payload.
     */
    @Override
    public void replyToReply(int commentId, int replyId, String replyUid, String content) {
        addRxSubscribe(CommunityApiFactory.postCommentReply(commentId, replyId, replyUid, content)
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
     * progress is forwarded unchanged. The view gets the same completion callback on any
     * response and on any error, and msg is never checked. Callers therefore cannot tell success
     * from failure.
     */
    @Override
    public void saveVideoProgress(int postId, final int progress) {
        addRxSubscribe(CommunityApiFactory.saveVideoProgress(postId, progress)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        // The BaseData is ignored, so a response with any msg counts the same as a
                        // real success.
                        mView.onVideoProgressSaved();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable is dropped here and its message is not forwarded.
                        mView.onVideoProgressSaved();
                    }
                }));
    }

    /**
     * A result reaches the view only when msg is "success" and the list is non-null with at least
     * one item. A non-success msg, or a null or empty list, ends with no view callback at all, and
     * errors go to showToast instead of a fail callback.
     */
    @Override
    public void loadVideoPage(int page) {
        addRxSubscribe(CommunityApiFactory.fetchVideoPostPage(page)
                .subscribe(new Consumer<CommunityListBean>() {
                    @Override
                    public void accept(CommunityListBean data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            // The null test must come first, because size() on a null list would
                            // throw inside the consumer.
                            if (data.getData() != null && data.getData().size() > 0) {
                                mView.onVideoPageLoaded(data.getData());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage() may be null, so the toast text can be null too.
                        mView.showToast(throwable.getMessage());
                    }
                }));
    }

    /**
     * Only postId is sent. isLike is echoed to onLikePostSuccess unchanged, and the anonymous
     * consumer can read it without a final modifier only because it is effectively final, which
     * needs Java 8 or later.
     */
    @Override
    public void likePost(int postId, boolean isLike) {
        addRxSubscribe(CommunityApiFactory.likePost(postId)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.onLikePostSuccess(isLike);
                        } else {
                            // A failed like carries no isLike value back, only the reason.
                            mView.onLikePostFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onLikePostFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * Only commentId goes to the request. position is echoed back to the view on success only.
     */
    @Override
    public void deleteComment(int commentId, final int position) {
        addRxSubscribe(CommunityApiFactory.deleteComment(commentId)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.onCommentDeleted(position);
                        } else {
                            mView.onDeleteCommentFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onDeleteCommentFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * The request's outcome is discarded: neither consumer has a body, so nothing reaches the view
     * whether the call succeeds, returns a non-success msg or throws.
     */
    @Override
    public void playVideo(int postId) {
        addRxSubscribe(CommunityApiFactory.playVideo(postId)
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
     * As in playVideo, result and errors are ignored and the view is not notified. The empty
     * error consumer keeps failures away from RxJava's global handler.
     */
    @Override
    public void addPlayNum(int postId) {
        addRxSubscribe(CommunityApiFactory.addPlayNum(postId)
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
     * Only commentId goes to the request. position is echoed back on success only.
     */
    @Override
    public void likeComment(int commentId, final int position) {
        addRxSubscribe(CommunityApiFactory.likeComment(commentId)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            // position is the caller's index, and nothing here checks it against
                            // any list before echoing it.
                            mView.onCommentLiked(position);
                        } else {
                            mView.onLikeCommentFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onLikeCommentFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * Only replyId goes to the request. position is echoed back on success only.
     */
    @Override
    public void likeReply(int replyId, final int position) {
        addRxSubscribe(CommunityApiFactory.likeReply(replyId)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.onReplyLiked(position);
                        } else {
                            mView.onLikeReplyFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors carry no position, so the view gets the reason alone.
                        mView.onLikeReplyFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * Only replyId goes to the request. position is echoed back on success only.
     */
    @Override
    public void deleteReply(int replyId, final int position) {
        addRxSubscribe(CommunityApiFactory.deleteReply(replyId)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.onReplyDeleted(position);
                        } else {
                            mView.onDeleteReplyFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onDeleteReplyFail(throwable.getMessage());
                    }
                }));
    }

    /**
     * uid is a String, unlike the int ids used by the other methods, and goes to followUser
     * unchanged. Success carries nothing back, and failure carries only the msg or the throwable's
     * message.
     */
    @Override
    public void followUser(String uid) {
        addRxSubscribe(CommunityApiFactory.followUser(uid)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.onFollowUserSuccess();
                        } else {
                            mView.onFollowUserFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onFollowUserFail(throwable.getMessage());
                    }
                }));
    }
}
