/*
 * Runs the three network steps of phone binding for BindPhoneConstract.View: sending a
 * verification code, binding, and loading the user detail. Each step subscribes to a
 * LoginApiFactory observable and registers it with addDisposable. A reply whose msg is exactly
 * "success" goes to the success callback; anything else, stream errors included, goes to the
 * matching error callback. BindPhoneActivity calls loadUserInfo only after a successful bind has
 * stored the token.
 */
package com.veldarex.client.ui.login.bindphone;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.login.BindPhoneEntity;
import com.veldarex.client.module.netBody.GetVerifyCodeBody;
import com.veldarex.client.ui.login.LoginApiFactory;

public class BindPhonePresenter extends BasePresenter<BindPhoneConstract.View> implements BindPhoneConstract.Presenter {

    public BindPhonePresenter(BindPhoneConstract.View view) {
        super(view);
    }

    /**
     * A non-success reply and a thrown error both go to showVerifyCodeError, so the view's
     * countdown starts only on success.
     */
    public void sendVerifyCode(GetVerifyCodeBody body) {
        addDisposable(
                LoginApiFactory
                        .sendVerifyCode(body)
                        .subscribe(
                                data -> {
                                    if ("success".equals(data.getMsg())) {
                                        view.onVerifyCodeSent(data);
                                    } else {
                                        view.showVerifyCodeError(data.getMsg());
                                    }
                                },
                                e -> view.showVerifyCodeError(e.getMessage())
                        )
        );
    }

    /**
     * The bind reply is a LoginData whose token the view saves. Failures go to showBindError,
     * which also closes the progress dialog.
     */
    public void bindPhone(BindPhoneEntity bean) {
        addDisposable(
                LoginApiFactory
                        .bindPhone(bean)
                        .subscribe(
                                data -> {
                                    if ("success".equals(data.getMsg())) {
                                        view.onBindSuccess(data);
                                    } else {
                                        view.showBindError(data.getMsg());
                                    }
                                },
                                e -> view.showBindError(e.getMessage())
                        )
        );
    }

    /**
     * Success reaches onLoginSuccess, which finishes the login; a failed detail load goes to
     * showMessage with the msg or exception text.
     */
    public void loadUserInfo() {
        addDisposable(
                LoginApiFactory
                        .getUserDetail()
                        .subscribe(
                                bean -> {
                                    if ("success".equals(bean.getMsg())) {
                                        view.onLoginSuccess(bean);
                                    } else {
                                        view.showMessage(bean.getMsg());
                                    }
                                },
                                e -> view.showMessage(e.getMessage())
                        )
        );
    }
}
