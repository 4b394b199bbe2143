/*
 * Sends a finished dub work with DubApiFactory.commitWork and reports the outcome to the view.
 * Loading is shown before the request and hidden in both the result and the error callbacks.
 */
package com.veldarex.client.ui.dub.dubfinalpreview;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.dub.DubCommitWorkBean;
import com.veldarex.client.module.netBody.VideoWorkBody;
import com.veldarex.client.ui.dub.DubApiFactory;

public class DubFinalPreviewPresenter extends BasePresenter<DubFinalPreviewConstract.View> implements DubFinalPreviewConstract.Presenter {
    public DubFinalPreviewPresenter(DubFinalPreviewConstract.View view) {
        super(view);
    }

    public void commitWork(VideoWorkBody body) {
        view.showLoading();
        addDisposable(DubApiFactory.commitWork(body).subscribe(bean -> {
            // Only a msg exactly equal to "success" counts as success; any other value, null
            // included, goes to showError.
            if ("success".equals(bean.getMsg()))
                view.showCommitResult(bean);
            else {
                view.showError(bean.getMsg());
            }
            view.hideLoading();
        }, throwable -> {
            view.showError(throwable.getMessage());
            view.hideLoading();
        }));
    }
}
