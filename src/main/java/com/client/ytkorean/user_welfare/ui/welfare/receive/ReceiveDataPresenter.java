/*
 * Sends the receive screen's two UserWelfareFactory requests, the data load and the claim. Each
 * subscription goes to addDisposable. A response counts as success only when its msg equals
 * "success" exactly. Other responses forward msg to onError, and thrown errors forward their
 * exception message.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.user_welfare.api.UserWelfareFactory;

public class ReceiveDataPresenter extends BasePresenter<ReceiveDataConstract.View> implements ReceiveDataConstract.Presenter {

    public ReceiveDataPresenter(ReceiveDataConstract.View view) {
        super(view);
    }
    public void receiveData() {
        addDisposable(UserWelfareFactory.receiveData()
                .subscribe(result -> {
                    // The constant comes first, so a null msg goes to onError instead of throwing.
                    if ("success".equals(result.getMsg())) {
                        mView.onWelfareReceived(result);
                    } else {
                        mView.onError(result.getMsg());
                    }
                }, e -> {
                    // getMessage can be null, so onError may receive null; the screen only
                    // finishes and never shows it.
                    mView.onError(e.getMessage());
                }));
    }

    public void loadReceiveData() {

        addDisposable(UserWelfareFactory.getReceiveData()
                .subscribe(result -> {
                    if ("success".equals(result.getMsg())) {
                        // Only successful loads reach showReceiveData, which starts the countdown.
                        mView.showReceiveData(result);

                    } else {
                        mView.onError(result.getMsg());
                    }
                }, e -> {
                    mView.onError(e.getMessage());
                }));

    }
}
