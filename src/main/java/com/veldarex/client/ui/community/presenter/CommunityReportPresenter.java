package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.netBody.DynamicReportBody;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.CommunityReportContract;

import io.reactivex.functions.Consumer;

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
        // onSubmitSuccess. Any other message, possibly null, or the throwable's message goes to
        // onSubmitFailure.
        addDisposable(CommunityApiFactory.reportDynamic(body).subscribe(
                (Consumer<BaseData>) complaintReport -> {
                    if ("success".equals(complaintReport.getMsg())) {
                        mView.onPublishSuccess();
                    } else {
                        mView.showError(complaintReport.getMsg());
                    }
                }, (Consumer<Throwable>) throwable -> {
                    mView.showError(throwable.getMessage());
                }
        ));

    }
}
