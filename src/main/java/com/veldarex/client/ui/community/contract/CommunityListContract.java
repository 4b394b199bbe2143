package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.CommunityBean;

import java.util.List;

/**
 * Contract for the community list view.
 */
public class CommunityListContract {
    public interface View extends IBaseView {

        /**
         * 加载完成，设置尾部数据
         *
         * @param msg
         */
        void onDataLoaded(List<CommunityBean> msg);

        void onDeleteSuccess();

        void onShowLoading();

        void onActionFailed(String msg);

        void onRefreshError(String msg);

        /**
         * 1.拉取评论列表失败
         * 2.关注失败
         * 3.点赞失败
         * 4.其他
         *
         * @param msg
         */
        void onRequestError(String msg);

        /**
         * 关注成功  更新集合 置顶 ，移动recycle item ，更换关注图标
         *
         * @param position
         */
        void onFollowToggled(int position);

        /**
         * onPostLiked and onFollowToggled both take an int position, not a bean. Loaded data
         * arrives through onDataLoaded.
         */
        void onPostLiked(int position);

        /**
         * 评论跳转
         *
         * @param msg
         */
        void onWarning(String msg);
    }

    public interface Presenter {

        void updateFollowState(String followId, int position);

        void deletePost(int postId);

        void likeDynamic(int postId, int position);

        void reportView(int itemId);

        void loadCommunityList(int listType, int topicId, String userId, String searchText, int page, int pageSize);
    }
}
