/*
 * Declares the sign-in endpoints: sending a verification code, logging in by phone, by WeChat code
 * or with one-key tokens, binding a phone, the country list, the user detail and the web token.
 * The phone-based requests carry bodies, while the WeChat and one-key logins put their values in
 * the query string even though they are POST requests.
 */
package com.veldarex.client.ui.login;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.veldarex.client.module.InterWebToken;
import com.veldarex.client.module.login.BindPhoneEntity;
import com.veldarex.client.module.login.BindUserData;
import com.veldarex.client.module.login.LoginCountryBean;
import com.veldarex.client.module.login.LoginData;
import com.veldarex.client.module.netBody.BangByPhoneBody;
import com.veldarex.client.module.netBody.GetVerifyCodeBody;
import com.veldarex.client.module.netBody.LoginByPhoneBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of signing in: codes, the three ways to log in, binding a phone.
 */
public interface LoginService {

    @POST("api/login/sendVerifyCode")
    Observable<BaseData> sendVerifyCode(@Body GetVerifyCodeBody body);

    @POST("api/login/loginByPhone")
    Observable<LoginData> loginByPhone(@Body LoginByPhoneBody body);

    /**
     * The WeChat code goes in the query string, not in a body.
     */
    @POST("api/login/loginByWx")
    Observable<LoginData> loginByWx(@Query("code") String code);

    @POST("api/login/oneKeyLogin")
    Observable<LoginData> oneKeyLogin(@Query("accessToken") String accessToken, @Query("openId") String openId,
                                      @Query("accessCode") String accessCode);

    /**
     * Two methods share this path; the reply is parsed into the type of whichever method is
     * called.
     */
    @POST("api/login/bindPhone")
    Observable<LoginData> bindPhone(@Body BindPhoneEntity body);

    @POST("api/login/bindPhone")
    Observable<BindUserData> bindByPhone(@Body BangByPhoneBody body);

    @GET("api/login/countryList")
    Observable<LoginCountryBean> getCountryList();

    /**
     * Same path as InitService.getUser.
     */
    @GET("api/auth/getUser")
    Observable<UserDetailBean> getUser();

    /**
     * The course school's token for the signed-in user.
     */
    @GET("api/login/webToken")
    Observable<InterWebToken> getWebToken();
}
