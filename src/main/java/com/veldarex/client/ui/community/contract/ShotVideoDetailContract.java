package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.CommentReplyBean;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.module.community.CommunityCommentBean;

import java.util.List;

/**
 * Contract for the short video detail view. Presenter declares no methods, so only these View
 * callbacks and IBaseView apply.
 */
public class ShotVideoDetailContract {
    public interface View extends IBaseView {
        /**
         * 获取评论列表失败
         *
         * @param msg
         */
        void onCommentListFailed(String msg);

        void onOperateFailed(String msg);

        /**
         * 所有评论加载完成，隐藏底部
         */
        void onCommentList(List<CommunityCommentBean> bean);

        /**
         * 为关注者点赞，更新数量
         */
        void updateZanCount(int position);

        /**
         * 刷新评论，展示回复个数
         */
        void refreshReplyCount(int position);

        /**
         * 所有回复加载完毕调用此方法，隐藏尾部
         */
        void onAllRepliesLoaded(String msg);

        /**
         * 1.获取回复列表失败
         * 2.关注失败
         * 3.点赞失败
         * 4.其他
         *
         * @param msg
         */
        void onRequestFailed(String msg);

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
         * 更新集合中input回复的状态
         */
        void updateInputReplyState(String msg);

        /**
         * The follow state arrives as a plain boolean, not as a position or bean.
         */
        void updateFollowState(boolean msg);

        /**
         * 评论加载完成
         */
        void addReplyData(List<CommentReplyBean> bean);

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

        void addComment(CommunityCommentBean msg);

        /**
         * addReply pairs the reply with a position, while onReplyAdded passes the reply alone.
         */
        void addReply(CommentReplyBean msg, int position);

        void onReplyAdded(CommentReplyBean bean);

        /**
         * 举报评论
         *
         * @param msg
         */
        void onReportComment(String msg);

        /**
         * 举报回复
         */
        void onReportReply(int position);

        /**
         * 举报 成功
         */
        void onReportSuccess();

        /**
         * 屏蔽用户，删除回复
         *
         * @param position
         */
        void onShieldUser(String position);

        void onRefreshFailed(String s);

        /**
         * Delivers whole CommunityBean items, the same type the short video view holder binds.
         */
        void onVideoList(List<CommunityBean> bean);

        /**
         * Takes an int. onShieldUser above takes a String.
         */
        void updateComment(int msg);

    }

    public interface Presenter {

    }
}
