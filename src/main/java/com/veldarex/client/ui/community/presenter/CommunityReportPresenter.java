package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.netBody.DynamicReportBody;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.CommunityReportContract;

public class CommunityReportPresenter extends BasePresenter<CommunityReportContract.View> implements CommunityReportContract.Presenter {
    public CommunityReportPresenter(CommunityReportContract.View view) {
        super(view);
    }

    /**
     * 举报社区动态
     */

    @Override
    public void submitReport(DynamicReportBody body) {
        // The body is sent as the caller built it. Only a message of exactly "success" calls
        // onPublishSuccess. Any other message, possibly null, or the throwable's message goes to
        // showError.
        addDisposable(CommunityApiFactory.reportDynamic(body).subscribe(
                complaintReport -> {
                    if ("success".equals(complaintReport.getMsg())) {
                        mView.onPublishSuccess();
                    } else {
                        mView.showError(complaintReport.getMsg());
                    }
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                }
        ));

    }
}
