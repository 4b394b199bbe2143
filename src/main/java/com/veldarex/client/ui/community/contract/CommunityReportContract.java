package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract for reporting. onUploadSuccess carries no data, and onReportFailed carries a message.
 */
public class CommunityReportContract {
    public interface View extends IBaseView {
        /**
         * 举报失败
         *
         * @param msg
         */
        void onReportFailed(String msg);

        /**
         * 上传成功，获取 服务器地址
         *
         */
        void onUploadSuccess();
    }

    public interface Presenter {

    }
}
