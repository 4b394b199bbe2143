package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.CommentReplyBean;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.module.community.CommunityCommentBean;

import java.util.List;

/**
 * Contract for the dynamic detail view. Presenter declares nothing, so only View callbacks are
 * defined, on top of IBaseView.
 */
public class CommunityDynamicDetailContract {
    public interface View extends IBaseView {
        /**
         * 获取评论列表失败
         *
         * @param msg
         */
        void onCommentListFailed(String msg);

        /**
         * Hands over the whole CommunityBean. Comments arrive separately through addComment and
         * onCommentList.
         */
        void onDynamicDetail(CommunityBean msg);

        /**
         * 添加评论
         *
         * @param bean 评论数据 默认插入评论集合的首位
         */
        void addComment(CommunityCommentBean bean);

        /**
         * 所有评论加载完成，隐藏底部
         */
        void onCommentList(List<CommunityCommentBean> bean);

        /**
         * 添加回复数据
         *
         * @param bean
         */
        void addReply(CommentReplyBean bean, int postion);

        /**
         * 评论回复失败
         */
        void onReplyFailed();

        /**
         * 评论回复成功
         *
         * @param msg
         */
        void onReplySuccess(String msg);

        /**
         * onReplyFailed above takes no argument, while this callback and onCommentListFailed carry
         * a message.
         */
        void onOperateFailed(String msg);

        /**
         * 为关注者点赞，更新数量
         */
        void updateZanCount(int position);

        /**
         * 更新集合中input回复的状态
         */
        void updateInputReplyState(String msg);

        /**
         * Takes no data. The comment list itself arrives through onCommentList.
         */
        void onLoadMoreEnd();

        /**
         * 评论刷新失败
         */
        void onRefreshCommentFailed(String msg);

        /**
         * 回复评论
         */
        void replyComment(String msg);

        /**
         * 屏蔽 话题
         *
         * @param msg
         */
        void onShieldTopic(String msg);

        /**
         * 举报评论
         *
         * @param msg
         */
        void onReportComment(String msg);

        /**
         * 删除评论
         */
        void onDeleteComment();

        /**
         * 删除动态（视频）
         */
        void onDeleteDynamic(String msg);

        /**
         * 刷新评论，展示回复个数
         */
        void refreshReplyCount(int position);
    }

    public interface Presenter {

    }
}
