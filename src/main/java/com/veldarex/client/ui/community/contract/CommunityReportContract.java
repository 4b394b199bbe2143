package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.netBody.DynamicReportBody;

/**
 * Contract for reporting. onPublishSuccess carries no data, and showError carries a message.
 */
public class CommunityReportContract {
    public interface View extends IBaseView {
        /**
         * 举报失败
         *
         * @param msg
         */
        void showError(String msg);

        /**
         * 上传成功，获取 服务器地址
         *
         */
        void onPublishSuccess();
    }

    public interface Presenter {

        void submitReport(DynamicReportBody body);
    }
}
