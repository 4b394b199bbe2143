/*
 * Offers each sign-in request as a static method that returns an observable; nothing is sent until
 * the caller subscribes. The methods map one to one onto LoginService, though some go by other
 * names: loginByThirdParty calls loginByWx, and bindPhone and bindByPhone both reach the same
 * bindPhone path with different body and reply types. getUserDetail reads the same getUser path
 * that InitApiFactory also wraps.
 */
package com.veldarex.client.ui.login;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.veldarex.client.module.InterWebToken;
import com.veldarex.client.module.login.BindPhoneEntity;
import com.veldarex.client.module.login.BindUserData;
import com.veldarex.client.module.login.LoginCountryBean;
import com.veldarex.client.module.login.LoginData;
import com.veldarex.client.module.netBody.BangByPhoneBody;
import com.veldarex.client.module.netBody.GetVerifyCodeBody;
import com.veldarex.client.module.netBody.LoginByPhoneBody;

import io.reactivex.Observable;

/**
 * Request helpers for signing in. Each call builds LoginService against BaseHttpUrl.BaseURL.baseUrl
 * and composes RxSchedulers.ioMain().
 */
public class LoginApiFactory {

    public static Observable<BaseData> sendVerifyCode(GetVerifyCodeBody body) {
        return service().sendVerifyCode(body).compose(RxSchedulers.ioMain());
    }

    public static Observable<LoginData> loginByPhone(LoginByPhoneBody body) {
        return service().loginByPhone(body).compose(RxSchedulers.ioMain());
    }

    /**
     * Logs in with the code that WeChat handed back after the user agreed.
     */
    public static Observable<LoginData> loginByThirdParty(String code) {
        // Maps to the loginByWx endpoint, which takes the code as a query parameter.
        return service().loginByWx(code).compose(RxSchedulers.ioMain());
    }

    /**
     * All three values pass through as query parameters; none of them is checked here.
     */
    public static Observable<LoginData> oneKeyLogin(String accessToken, String openId, String accessCode) {
        return service().oneKeyLogin(accessToken, openId, accessCode).compose(RxSchedulers.ioMain());
    }

    /**
     * Same path as bindByPhone, but it sends a BindPhoneEntity and reads the reply as LoginData.
     */
    public static Observable<LoginData> bindPhone(BindPhoneEntity body) {
        return service().bindPhone(body).compose(RxSchedulers.ioMain());
    }

    /**
     * Same path as bindPhone, but it sends a BangByPhoneBody and reads the reply as BindUserData.
     */
    public static Observable<BindUserData> bindByPhone(BangByPhoneBody body) {
        return service().bindByPhone(body).compose(RxSchedulers.ioMain());
    }

    public static Observable<LoginCountryBean> getCountryList() {
        return service().getCountryList().compose(RxSchedulers.ioMain());
    }

    public static Observable<UserDetailBean> getUserDetail() {
        return service().getUser().compose(RxSchedulers.ioMain());
    }

    public static Observable<InterWebToken> getInterWebToken() {
        return service().getWebToken().compose(RxSchedulers.ioMain());
    }

    /**
     * Creates a new LoginService proxy on every call.
     */
    private static LoginService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(LoginService.class);
    }
}
