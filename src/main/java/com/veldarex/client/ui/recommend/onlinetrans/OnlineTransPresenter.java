/*
 * Runs an online translation request through MeApiFactory and reports the outcome back to the
 * view.
 */
package com.veldarex.client.ui.recommend.onlinetrans;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.my.MeApiFactory;

public class OnlineTransPresenter extends BasePresenter<OnlineTransConstract.View> implements OnlineTransConstract.Presenter {
    public OnlineTransPresenter(OnlineTransConstract.View view) {
        super(view);
    }
    /**
     * Only a response whose msg equals "success" counts as a result. Any other msg, including
     * null, is passed to onTransError, and a failed stream passes the throwable's message. The
     * subscription is handed to addSubscription.
     */
    public void translate(String text, int status){
        addSubscription(MeApiFactory.translateOnline(text,status)
                .subscribe(onlineTransBean -> {
                    if("success".equals(onlineTransBean.getMsg())){
                        view.onTransResult(onlineTransBean);
                    }else{
                        view.onTransError(onlineTransBean.getMsg());
                    }
                },throwable -> {
                    view.onTransError(throwable.getMessage());
                }));
    }
}
