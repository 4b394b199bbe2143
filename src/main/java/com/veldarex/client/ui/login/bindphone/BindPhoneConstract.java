/*
 * Declares the view callbacks BindPhonePresenter reports to, in success and error pairs for the
 * code request, the bind request and the user-detail load, plus an empty presenter interface.
 */
package com.veldarex.client.ui.login.bindphone;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.veldarex.client.module.login.LoginData;

public class BindPhoneConstract {
    public interface View extends IBaseView {
        void onVerifyCodeSent(BaseData data);
        void showVerifyCodeError(String message);
        void onBindSuccess(LoginData data);
        void showBindError(String message);
        void onLoginSuccess(UserDetailBean bean);
        void showMessage(String message);
    }

    public interface Presenter {

    }
}
