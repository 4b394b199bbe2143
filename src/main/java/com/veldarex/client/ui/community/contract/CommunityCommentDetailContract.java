package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.CommentReplyBean;

import java.util.List;

/**
 * Contract for the comment detail view. Presenter declares no methods, so the contract is View
 * alone, which also inherits IBaseView.
 */
public class CommunityCommentDetailContract {
    public interface View extends IBaseView {
        /**
         * 刷新评论赞
         *
         * @param msg
         */
        void refreshCommentZan(String msg);

        /**
         * 添加回复数据
         *
         * @param bean
         */
        void addReplyData(List<CommentReplyBean> bean);

        /**
         * 所有回复加载完毕调用此方法，隐藏尾部
         */
        void onAllRepliesLoaded();

        /**
         * 评论回复失败
         */
        void onReplyFailed(int operateId);

        /**
         * 评论回复成功
         *
         * @param msg
         */
        void onReplySuccess(String msg);


        /**
         * 更新集合中input回复的状态
         */
        void updateInputReplyState(int position);

        /**
         * 评论刷新失败
         */
        void onRefreshCommentFailed(String msg);

        /**
         * 回复评论
         */
        void replyComment(String msg);

        /**
         * 屏蔽评论成功
         *
         * @param msg
         */
        void onShieldCommentSuccess(String msg);

        /**
         * 回复 点赞
         *
         * @param msg
         */
        void onReplyZan(String msg);

        /**
         * onReplyAdded and onReplyUpdated each hand over one CommentReplyBean, while addReplyData
         * takes a list. onReplyFailed takes an int, not a message.
         */
        void onReplyAdded(CommentReplyBean msg);

        void onReplyUpdated(CommentReplyBean msg);
    }

    public interface Presenter {

    }
}
