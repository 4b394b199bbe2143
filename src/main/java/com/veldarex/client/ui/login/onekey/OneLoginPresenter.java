/*
 * Wraps the four network calls of one-tap login. Each subscribes to a LoginApiFactory or
 * InitApiFactory stream and registers the subscription with addDisposable. Only a msg equal to
 * "success" counts as success, so a null msg is a failure. Failures of the user-detail and
 * course-token requests go to onLoginFailed, which ends the screen. Failures of the ad and the
 * one-key login itself go to showError, which only shows a toast.
 */
package com.veldarex.client.ui.login.onekey;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.FestivalAdBean;
import com.veldarex.client.ui.init.InitApiFactory;
import com.veldarex.client.ui.login.LoginApiFactory;

import io.reactivex.functions.Consumer;

/**
 * @Description: 一键登录presenter
 */
public class OneLoginPresenter extends BasePresenter<OneLoginConstract.View> implements OneLoginConstract.Presenter{

    public OneLoginPresenter(OneLoginConstract.View view) {
        super(view);
    }


    //加载活动广告
    public void loadFestivalAd() {
        // The ad is optional: a missing or failed ad only shows its message, and the login goes on.
        addDisposable(InitApiFactory.getFestivalAd().subscribe(new Consumer<FestivalAdBean>() {
            @Override
            public void accept(FestivalAdBean adBean) throws Exception {
                // A non-success ad only reports its message through showError, so the activity's
                // dialog and screen are left as they are.
                if ("success".equals(adBean.getMsg())) {
                    view.onFestivalAdLoaded(adBean);
                } else {
                    view.showError(adBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showError(throwable.getMessage());
            }
        }));
    }
    //课程登录
    public void loadCourseToken() {
        addDisposable(LoginApiFactory.getInterWebToken().subscribe(token -> {
            // A non-success message or a stream error here ends the login through onLoginFailed.
            if ("success".equals(token.getMsg())) {
                view.onTokenLoaded(token);
            } else {
                view.onLoginFailed(token.getMsg());
            }
        }, throwable -> view.onLoginFailed(throwable.getMessage())));
    }

    public void loadUserInfo(){
        addDisposable(LoginApiFactory.getUserDetail().subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.onUserDetailLoaded(data);
            } else {
                view.onLoginFailed(data.getMsg());
            }
        }, throwable -> view.onLoginFailed(throwable.getMessage())));
    }

    //一键登录
    public void oneKeyLogin(String accessToken, String openId, String accessCode) {
        // Failures here only show a toast; they neither dismiss the activity's loading dialog nor
        // finish the screen.
        addDisposable(LoginApiFactory.oneKeyLogin(accessToken, openId, accessCode).subscribe(loginData -> {
            if ("success".equals(loginData.getMsg())) {
                view.onLoginDataLoaded(loginData);
            }else{
                view.showError(loginData.getMsg());
            }
        }, throwable -> view.showError(throwable.getMessage())));
    }
}
