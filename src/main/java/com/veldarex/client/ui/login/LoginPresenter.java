/*
 * Turns each login-related network call into callbacks on the view. Every public method subscribes
 * to an observable from LoginApiFactory or InitApiFactory and registers the subscription with
 * addDisposable. It then splits the reply on its msg field: exactly "success" goes to a
 * method-specific success callback, any other text goes to that method's error callback with the
 * msg, and a thrown error goes there with the exception message. The methods share no state
 * besides the view, and results come back only through the view interface, never as return values.
 */
package com.veldarex.client.ui.login;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.FestivalAdBean;
import com.veldarex.client.module.netBody.BangByPhoneBody;
import com.veldarex.client.module.netBody.GetVerifyCodeBody;
import com.veldarex.client.module.netBody.LoginByPhoneBody;
import com.veldarex.client.ui.init.InitApiFactory;

import io.reactivex.functions.Consumer;

public class LoginPresenter extends BasePresenter<LoginConstract.View> implements LoginConstract.Presenter {

    public LoginPresenter(LoginConstract.View view) {
        super(view);
    }

    /**
     * Fetches the current user detail. A non-success msg or a stream error is reported through
     * showErrorMsg, the same channel loadFestivalAd and loadWebToken use.
     */
    public void loadUserInfo() {
        addDisposable(
                LoginApiFactory
                        .getUserDetail()
                        .subscribe(
                                bean -> {
                                    // Comparing from the literal side means a null msg falls into
                                    // the error branch instead of throwing.
                                    if ("success".equals(bean.getMsg())) {
                                        view.onUserDetailLoaded(bean);
                                    } else {
                                        view.showErrorMsg(bean.getMsg());
                                    }
                                },
                                e -> view.showErrorMsg(e.getMessage())
                        )
        );
    }

    /**
     * Requests a verification code for the phone in body. Both a rejected reply and a stream error
     * go to showMessage, so the view cannot tell them apart by callback.
     */
    public void sendVerifyCode(GetVerifyCodeBody body) {
        addDisposable(
                LoginApiFactory
                        .sendVerifyCode(body)
                        .subscribe(
                                data -> {
                                    if ("success".equals(data.getMsg())) {
                                        view.onSendCodeSuccess(data);
                                    } else {
                                        view.showMessage(data.getMsg());
                                    }
                                },
                                e -> view.showMessage(e.getMessage())
                        )
        );
    }

    /**
     * Loads the selectable country list. Failures surface only through onWarning, which
     * PhoneAreaActivity leaves empty, so there they pass silently.
     */
    public void loadCountryList() {
        addDisposable(
                LoginApiFactory
                        .getCountryList()
                        .subscribe(
                                bean -> {
                                    if ("success".equals(bean.getMsg())) {
                                        view.onCountryLoaded(bean);
                                    } else {
                                        view.onWarning(bean.getMsg());
                                    }
                                },
                                e -> view.onWarning(e.getMessage())
                        )
        );
    }


    /**
     * Uses the same success/error split as the other methods, written with explicit Consumer
     * classes. The ad comes from InitApiFactory rather than LoginApiFactory.
     */
    public void loadFestivalAd() {
        addDisposable(
                InitApiFactory
                        .getFestivalAd()
                        .subscribe(new Consumer<FestivalAdBean>() {
                            @Override
                            public void accept(FestivalAdBean bean) throws Exception {
                                if ("success".equals(bean.getMsg())) {
                                    view.onFestivalAdLoaded(bean);
                                } else {
                                    view.showErrorMsg(bean.getMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                view.showErrorMsg(e.getMessage());
                            }
                        })
        );
    }

    public void loadWebToken() {
        addDisposable(
                LoginApiFactory
                        .getInterWebToken()
                        .subscribe(
                                token -> {
                                    if ("success".equals(token.getMsg())) {
                                        view.onInterWebTokenLoaded(token);
                                    } else {
                                        view.showErrorMsg(token.getMsg());
                                    }
                                },
                                e -> view.showErrorMsg(e.getMessage())
                        )
        );
    }

    /**
     * Phone-and-code login. Every failure path, exceptions included, lands on showLoginError,
     * which is where PhoneAreaActivity dismisses its loading dialog.
     */
    public void loginByPhone(LoginByPhoneBody body) {
        addDisposable(
                LoginApiFactory
                        .loginByPhone(body)
                        .subscribe(
                                data -> {
                                    if ("success".equals(data.getMsg())) {
                                        view.onLoginSuccess(data);
                                    } else {
                                        view.showLoginError(data.getMsg());
                                    }
                                },
                                e -> view.showLoginError(e.getMessage())
                        )
        );
    }

    /**
     * Login with a third-party api code. A non-success reply is sorted by its code: 1011 or 10008
     * asks the view to open phone binding with the server message, and any other code is passed to
     * onLoginCodeError. A thrown error reuses onLoginCodeError with -1 in place of a server code.
     */
    public void loginByThirdParty(String apiCode) {
        addDisposable(
                LoginApiFactory
                        .loginByThirdParty(apiCode)
                        .subscribe(
                                data -> {
                                    if ("success".equals(data.getMsg())) {
                                        view.onQuickLoginSuccess(data);
                                    } else {
                                        // Codes are compared as strings via String.valueOf. For
                                        // example, code 1011 gives "1011" and opens binding, while
                                        // 500 gives "500" and goes to onLoginCodeError(500, msg).
                                        if ("1011".equals(String.valueOf(data.getCode())) || "10008".equals(String.valueOf(data.getCode()))) {
                                            view.openBindPhone(data.getMsg());
                                        } else {
                                            view.onLoginCodeError(data.getCode(), data.getMsg());
                                        }
                                    }
                                },
                                e -> view.onLoginCodeError(-1, e.getMessage())
                        )
        );
    }

    /**
     * Binds a phone using a BangByPhoneBody. Errors from either the reply or the stream go to
     * showRequestError.
     */
    public void bindByPhone(BangByPhoneBody body) {
        addDisposable(
                LoginApiFactory
                        .bindByPhone(body)
                        .subscribe(
                                data -> {
                                    if ("success".equals(data.getMsg())) {
                                        view.onBindSuccess(data);
                                    } else {
                                        view.showRequestError(data.getMsg());
                                    }
                                },
                                e -> view.showRequestError(e.getMessage())
                        )
        );
    }
}
