package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.CommentReplyBean;

import java.util.List;

/**
 * Contract for the comment detail view: the replies to one comment, liking the comment or a
 * reply, deleting a reply and replying.
 */
public class CommunityCommentDetailContract {
    public interface View extends IBaseView {
        /**
         * 刷新评论赞
         */
        void onLikeSuccess();

        void onLikeReplyFailure(String msg);

        /**
         * 添加回复数据
         *
         * @param bean
         */
        void onListSuccess(List<CommentReplyBean> bean);

        /**
         * 评论刷新失败
         */
        void onListFailure(String msg);

        /**
         * A reply was deleted; position is its row.
         */
        void onDeleteSuccess(int position);

        void onDeleteFailure(String msg);

        void onLikeCommentError(String msg);

        /**
         * 回复 点赞
         */
        void onLikeReplySuccess(int position);

        /**
         * 评论回复成功 (a reply to a reply)
         */
        void onReplySuccess(CommentReplyBean msg);

        /**
         * 回复评论 (a reply to the comment)
         */
        void onReplySuccessWithList(CommentReplyBean msg);

        /**
         * 评论回复失败
         */
        void onReplyActionError(String msg);

        void onItemFailure(String msg);
    }

    public interface Presenter {

        void loadReplies(int commentId, int sortType, int page, int size);

        void likeReply(int replyId, int position);

        void deleteReply(int replyId, int position);

        void likeComment(int commentId);

        void replyToComment(int commentId, String content);

        void replyToReply(int commentId, int replyId, String replyUid, String content);
    }
}
