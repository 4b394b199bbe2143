package com.veldarex.client.ui.dub.dubfailarmywork;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.veldarex.client.module.dub.DubCommentBean;
import com.veldarex.client.module.dub.DubLikeWorkBean;
import com.veldarex.client.module.dub.DubUserWorkListBean;
import com.veldarex.client.module.dub.VideoInfoDetail;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.module.recommend.PopularVideoNextBean;

/**
 * Contract between the work list screen and its presenter.
 */
public class DubFailarmyWorkListConstract {
    /**
     * Each request has one success callback and one error callback. The error callbacks receive
     * either the server's msg or a throwable's message, which may be null.
     */
    public interface View extends IBaseView {

        void onUserWorkLoaded(BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean> data);

        void onCommentsLoaded(DubCommentBean data);

        void onLikeSuccess(DubLikeWorkBean data);

        void onUserWorkListLoaded(DubUserWorkListBean data);

        void onVideoInfoLoaded(VideoInfoDetail.DataBean data);

        void onRecommendLoaded(PopularVideoNextBean data);

        void onCommentCommitted(DubCommentBean.DataBean data);

        void showUserWorkError(String msg);

        void showLikeError(String msg);

        void showCommitError(String msg);

        void showCommentError(String msg);

        void showRecommendError(String msg);

        void showVideoInfoError(String msg);

        void showUserWorkListError(String msg);
    }

    /**
     * Declares no methods. Callers use the presenter class directly.
     */
    public interface Presenter {

    }
}
