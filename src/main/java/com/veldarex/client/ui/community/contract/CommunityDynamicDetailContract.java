/*
 * Pairs each Presenter request with View callbacks. Loading the detail answers with
 * showDynamicDetail or onDetailError, loading comments answers with onCommentListSuccess or
 * onCommentListError, and each write action has one success and one error callback. The presenter
 * calls that take a row position (replyToComment, likeComment, deleteComment) sit beside success
 * callbacks that also take a position, so a view can update one row.
 */
package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.CommentReplyBean;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.module.community.CommunityCommentBean;

import java.util.List;

/**
 * Contract for the dynamic detail view: the post, its comments, and commenting, replying, liking,
 * following and deleting.
 */
public class CommunityDynamicDetailContract {
    public interface View extends IBaseView {
        /**
         * Hands over the whole CommunityBean. Comments arrive separately through
         * onSendCommentSuccess and onCommentListSuccess.
         */
        void showDynamicDetail(CommunityBean msg);

        void onDetailError(String msg);

        /**
         * Takes no data: the view is told to load the detail again rather than handed a new one.
         */
        void reloadDynamicDetail();

        /**
         * 所有评论加载完成，隐藏底部
         */
        void onCommentListSuccess(List<CommunityCommentBean> bean);

        /**
         * 获取评论列表失败
         *
         * @param msg
         */
        void onCommentListError(String msg);

        /**
         * 添加评论
         *
         * @param bean 评论数据 默认插入评论集合的首位
         */
        void onSendCommentSuccess(CommunityCommentBean bean);

        void onSendCommentError(String msg);

        /**
         * 添加回复数据
         */
        void onSendReplySuccess(CommentReplyBean bean, int postion);

        /**
         * 评论回复失败
         */
        void onSendReplyError(String msg);

        /**
         * 为评论点赞，更新数量
         */
        void onCommentZanSuccess(int position);

        void onCommentZanError(String msg);

        void onDynamicZanSuccess();

        void onDynamicZanError(String msg);

        void onFollowSuccess();

        void onFollowError(String msg);

        /**
         * 删除评论
         */
        void onDeleteCommentSuccess(int position);

        void onDeleteCommentError(String msg);

        /**
         * 删除动态（视频）
         */
        void onDeleteDynamicSuccess();

        void onDeleteDynamicError(String msg);
    }

    public interface Presenter {

        void loadDynamicDetail(int postId);

        /**
         * sortType, page and size pick the order and the slice of comments to fetch.
         */
        void loadComments(int postId, int sortType, int page, int size);

        void replyToComment(int commentId, String content, int position);

        void addComment(int postId, String content);

        void likeComment(int commentId, int position);

        void likePost(int postId);

        /**
         * The user is named by a String uid, while posts and comments use int ids.
         */
        void followUser(String uid);

        void deleteDynamic(int postId);

        void deleteComment(int commentId, int position);
    }
}
