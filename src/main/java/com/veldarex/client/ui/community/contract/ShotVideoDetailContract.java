package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.CommentReplyBean;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.module.community.CommunityCommentBean;

import java.util.List;

/**
 * Contract for the short video detail view: the video pages, liking and following, play records,
 * and the comment sheet's comments and replies (each call has a success and a failure callback).
 */
public class ShotVideoDetailContract {
    public interface View extends IBaseView {
        /**
         * Delivers whole CommunityBean items, the same type the short video view holder binds.
         */
        void onLoadCommentListSuccess(List<CommunityBean> bean);

        /**
         * The like result; the flag is the one the request was made with.
         */
        void onUpdateFlagSuccess(boolean isLike);

        void onUpdateFlagFail(String msg);

        /**
         * 关注成功
         */
        void onSubmitShotSuccess();

        void onSubmitShotFail(String msg);

        /**
         * The play record was sent (or failed); either way this follows.
         */
        void onRefreshAfterActionComplete();

        /**
         * 添加评论
         */
        void onLoadCommentDetailSuccess(CommunityCommentBean msg);

        void onLoadCommentDetailFail(String msg);

        /**
         * 所有评论加载完成，隐藏底部
         */
        void onLoadCommentPageSuccess(List<CommunityCommentBean> bean);

        void onLoadCommentPageFail(String msg);

        /**
         * A reply to a comment; position is the comment's row, or -1 on the reply page.
         */
        void onLoadReplyDetailSuccess(CommentReplyBean msg, int position);

        void onLoadReplyDetailFail(String msg);

        /**
         * 评论加载完成
         */
        void onLoadReplyListSuccess(List<CommentReplyBean> bean);

        void onLoadReplyListFail(String msg);

        /**
         * A reply to a reply.
         */
        void onPostReplySuccess(CommentReplyBean bean);

        void onPostReplyFail(String msg);

        /**
         * 删除评论; the int is the comment's row.
         */
        void onApplyFollowStateSuccess(int position);

        void onApplyFollowStateFail(String msg);

        /**
         * 为评论点赞
         */
        void onApplyLikeStateSuccess(int position);

        void onApplyLikeStateFail(String msg);

        /**
         * 为回复点赞
         */
        void onApplyCollectStateSuccess(int position);

        void onApplyCollectStateFail(String msg);

        /**
         * 删除回复
         */
        void onApplyShotStateSuccess(int position);

        void onApplyShotStateFail(String msg);
    }

    public interface Presenter {

        void loadCommentDetail(int id, String fetchMethod);

        void loadCommentPage(int commentId, int replyPage, int pageSize);

        void loadReplyDetail(int id, String fetchMethod, int position);

        void loadReplyList(int replyId, int arg1, int arg2);

        void postReply(int sourceType, int sourceId, String content, String replyUserId);

        void refreshAfterAction(int commentId, int replyCount);

        void loadCommentList(int id);

        void updateFlag(int id, boolean isLike);

        void applyFollowState(int id, int flag);

        void reportSilently(int id);

        void deleteSilently(int id);

        void applyLikeState(int id, int flag);

        void applyCollectState(int id, int flag);

        void applyShotState(int id, int flag);

        void submitShot(String id);
    }
}
