/*
 * Defines the contract between the dub work-list screen and its presenter. View lists the
 * callbacks the presenter invokes with loaded data, plus a separate failure callback for each kind
 * of request. Presenter declares no methods.
 */
package com.veldarex.client.ui.dub.dubfailarmywork;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.veldarex.client.module.dub.DubCommentBean;
import com.veldarex.client.module.dub.DubLikeWorkBean;
import com.veldarex.client.module.dub.DubUserWorkListBean;
import com.veldarex.client.module.dub.VideoInfoDetail;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.module.recommend.PopularVideoNextBean;

public class DubFailarmyWorkListConstract {
    public interface View extends IBaseView {

        void setListeners();

        boolean isLoadingEnabled();

        /**
         * Called by loadUserWork on success. Its failures go to onError.
         */
        void onWorkUpdated(BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean> data);

        /**
         * Called by loadDubComments on success. Its failures go to onCommentLoadFailed.
         */
        void onCommentsLoaded(DubCommentBean data);

        /**
         * Called by likeWork on success. Its failures go to onFailed.
         */
        void onLikeResult(DubLikeWorkBean data);

        /**
         * Called by loadUserWorkList on success. Its failures go to onWorkLoadFailed.
         */
        void onWorksLoaded(DubUserWorkListBean data);

        /**
         * Called by loadVideoInfo with the response's data. Its failures go to onNetworkError.
         */
        void playVideo(VideoInfoDetail.DataBean data);

        /**
         * Called by loadRecommendRefresh on success. Its failures go to onRefreshFailed.
         */
        void onNextWorksLoaded(PopularVideoNextBean data);

        /**
         * Called by commitComment with the new comment. Its failures go to onSubmitFailed.
         */
        void onCommentPosted(DubCommentBean.DataBean data);

        void onError(String msg);

        void onFailed(String msg);

        void onSubmitFailed(String msg);

        void onCommentLoadFailed(String msg);

        void onRefreshFailed(String msg);

        void onNetworkError(String msg);

        void onWorkLoadFailed(String msg);
    }

    public interface Presenter {

    }
}
