/*
 * Declares the callbacks OneLoginPresenter calls on its view. Success callbacks take each
 * response, onLoginFailed is used for failures that close the screen, and showError for failures
 * that leave it open; Presenter is an empty marker.
 */
package com.veldarex.client.ui.login.onekey;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.veldarex.client.module.FestivalAdBean;
import com.veldarex.client.module.InterWebToken;
import com.veldarex.client.module.login.LoginData;

/**
 * @Description: 一键登录接口
 */
public class OneLoginConstract {
    public interface View extends IBaseView {


        void onTokenLoaded(InterWebToken token);

        void onUserDetailLoaded(UserDetailBean userDetailBean);

        void onLoginDataLoaded(LoginData loginData);

        void onLoginFailed(String errorMsg);

        void onFestivalAdLoaded(FestivalAdBean adBean);

        void showError(String errorMsg);
    }

    public interface Presenter {
    }
}
