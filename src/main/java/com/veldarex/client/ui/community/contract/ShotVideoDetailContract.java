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
        void onVideoPageLoaded(List<CommunityBean> bean);

        /**
         * The like result; the flag is the one the request was made with.
         */
        void onLikePostSuccess(boolean isLike);

        void onLikePostFail(String msg);

        /**
         * 关注成功
         */
        void onFollowUserSuccess();

        void onFollowUserFail(String msg);

        /**
         * The play record was sent (or failed); either way this follows.
         */
        void onVideoProgressSaved();

        /**
         * 添加评论
         */
        void onCommentAdded(CommunityCommentBean msg);

        void onAddCommentFail(String msg);

        /**
         * 所有评论加载完成，隐藏底部
         */
        void onLoadCommentPageSuccess(List<CommunityCommentBean> bean);

        void onLoadCommentPageFail(String msg);

        /**
         * A reply to a comment; position is the comment's row, or -1 on the reply page.
         */
        void onCommentReplied(CommentReplyBean msg, int position);

        void onReplyToCommentFail(String msg);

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
        void onCommentDeleted(int position);

        void onDeleteCommentFail(String msg);

        /**
         * 为评论点赞
         */
        void onCommentLiked(int position);

        void onLikeCommentFail(String msg);

        /**
         * 为回复点赞
         */
        void onReplyLiked(int position);

        void onLikeReplyFail(String msg);

        /**
         * 删除回复
         */
        void onReplyDeleted(int position);

        void onDeleteReplyFail(String msg);
    }

    public interface Presenter {

        void addComment(int postId, String content);

        void loadCommentPage(int postId, int page, int pageSize);

        void replyToComment(int commentId, String content, int position);

        void loadReplies(int commentId, int page, int pageSize);

        void replyToReply(int commentId, int replyId, String replyUid, String content);

        void saveVideoProgress(int postId, int progress);

        void loadVideoPage(int page);

        void likePost(int postId, boolean isLike);

        void deleteComment(int commentId, int position);

        void playVideo(int postId);

        void addPlayNum(int postId);

        void likeComment(int commentId, int position);

        void likeReply(int replyId, int position);

        void deleteReply(int replyId, int position);

        void followUser(String uid);
    }
}
