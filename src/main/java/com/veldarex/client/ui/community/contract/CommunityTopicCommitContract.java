package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract for topic commit. Upload success carries no data, and failure carries a message.
 */
public class CommunityTopicCommitContract {
    public interface View extends IBaseView {

        /**
         * 上传成功，获取 服务器地址
         *
         */
        void onUploadSuccess();

        void onCommitFailed(String msg);
    }

    public interface Presenter {

    }
}
