/*
 * Contract between the login screen and its presenter. The view side receives send-code, login,
 * quick-login and bind results, the follow-up loads for web token, festival ad, user details and
 * country list, and several separate error channels. The presenter side is an empty interface.
 */
package com.veldarex.client.ui.login;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.veldarex.client.module.FestivalAdBean;
import com.veldarex.client.module.InterWebToken;
import com.veldarex.client.module.login.BindUserData;
import com.veldarex.client.module.login.LoginCountryBean;
import com.veldarex.client.module.login.LoginData;

public class LoginConstract {
    public interface View extends IBaseView {
        //显示提示信息
        void showMessage(String message);

        void openBindPhone(String s);

        void onBindSuccess(BindUserData bindUserData);

        void onQuickLoginSuccess(LoginData baseData);

        void onSendCodeSuccess(BaseData baseData);
        void onLoginSuccess(LoginData baseData);

        /**
         * Carries the server's numeric result code with its message, so the view can branch on
         * specific codes.
         */
        void onLoginCodeError(int code, String msg);


        void onInterWebTokenLoaded(InterWebToken base);

        void onFestivalAdLoaded(FestivalAdBean base);

        void showLoginError(String error);

        void onUserDetailLoaded(UserDetailBean base);

        void onCountryLoaded(LoginCountryBean base);

        void onWarning(String errorMsg);

        void showErrorMsg(String errorMsg);

        void showRequestError(String msg);
    }

    public interface Presenter { }
}
