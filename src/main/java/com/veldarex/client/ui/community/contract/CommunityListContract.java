package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.CommunityBean;

import java.util.List;

/**
 * Contract for the community list view. Presenter declares no methods.
 */
public class CommunityListContract {
    public interface View extends IBaseView {

        /**
         * 加载完成，设置尾部数据
         *
         * @param msg
         */
        void onLoadComplete(List<CommunityBean> msg);

        void onLoadMoreEnd();

        void onOperateFailed(String msg);

        void onLoadFailed(String msg);

        /**
         * 1.拉取评论列表失败
         * 2.关注失败
         * 3.点赞失败
         * 4.其他
         *
         * @param msg
         */
        void onRequestFailed(String msg);

        /**
         * 关注成功  更新集合 置顶 ，移动recycle item ，更换关注图标
         *
         * @param position
         */
        void onFollowSuccess(int position);

        /**
         * refreshItem and onFollowSuccess both take an int position, not a bean. Loaded data
         * arrives through onLoadComplete.
         */
        void refreshItem(int position);

        /**
         * 评论跳转
         *
         * @param msg
         */
        void toComment(String msg);
    }

    public interface Presenter {

    }
}
