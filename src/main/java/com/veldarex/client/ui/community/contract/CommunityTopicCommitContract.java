/*
 * Topic submission: the presenter sends a PushTopicBody, and the view hears back through
 * onPublishSuccess, which carries no data, or through showError with a message.
 */
package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.netBody.PushTopicBody;

public class CommunityTopicCommitContract {
    public interface View extends IBaseView {

        /**
         * 上传成功，获取 服务器地址
         *
         */
        void onPublishSuccess();

        void showError(String msg);
    }

    public interface Presenter {

        void submitTopic(PushTopicBody body);
    }
}
