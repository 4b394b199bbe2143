/*
 * Pairs the callbacks that DubPreviewPresenter reports to DubPreviewActivity with a presenter
 * interface that declares no methods. Each request has one success callback and one failure
 * callback carrying a message.
 */
package com.veldarex.client.ui.dub.dubpreview;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.dub.DubCommentBean;
import com.veldarex.client.module.dub.VideoInfoDetail;
import com.veldarex.client.module.dub.VideoUserWork;

public class DubPreviewConstract {

    public interface View extends IBaseView {
        void onVideoDetailLoaded(VideoInfoDetail.DataBean data);

        void onVideoDetailFailed(String message);

        void onWorkListLoaded(VideoUserWork data);

        void onWorkListFailed(String message);

        void onCommentSucceeded(DubCommentBean.DataBean data);

        /**
         * submitComment reports comment failures through this callback.
         */
        void onCommitFailed(String message);
    }

    public interface Presenter {
    }

}
