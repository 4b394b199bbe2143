package com.client.ytkorean.library_base.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.application.DCloudApplication;

/**
 * The app-wide instance: login state (token), the server choice and the switches that screens
 * read. AppContext (the manifest's Application) extends it through MyApplication, so one object
 * serves every caller.
 */
public class BaseApplication extends DCloudApplication {

    /**
     * 0:本地测试 1:测试服 2:正式服 (BaseHttpUrl.getBaseUrl)
     */
    public static final int localServer = 0;
    public static final int testServer = 1;
    public static final int releaseServer = 2;
    public static int serverEnvironment = releaseServer;
    public static int currentServer = serverEnvironment;

    public static boolean isDebug = false;
    public static boolean isAuditMode = false;
    public static boolean hideWebShare = false;
    public static boolean hideAppPromotion = false;
    public static boolean shareFlag = true;
    public static boolean showSslErrorDialog = true;
    public static boolean hasNewVersion = false;
    public static boolean isLocalVersionNewer = false;

    /**
     * The login token; empty when logged out. Screens that log in set it and store it under
     * "token" (SharedPreferenceUtil), onCreate reads it back.
     */
    public static String token = "";
    public static String userToken = "";
    public static String userId = "";

    public static IWXAPI wxApi;

    /** Name of the login screen, opened by checkLoginOrRedirect; it falls back to LoginActivity. */
    public static final String LOGIN_ACTIVITY = "com.veldarex.client.ui.login.onekey.OneLoginActivity";
    /** WeChat app id: none is configured in this build. */
    public static final String WX_APP_ID = "";

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
        token = (String) SharedPreferenceUtil.get(this, "token", "");
        userToken = token;
        Constants.SP.token = token;
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(token);
    }

    /**
     * Logged in: true. Logged out: opens the login screen and returns false.
     */
    public static boolean checkLoginOrRedirect(Context context) {
        if (isLogin()) {
            return true;
        }
        Context from = context != null ? context : instance;
        Intent intent = new Intent().setClassName(from, LOGIN_ACTIVITY);
        if (!(from instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return false;
    }

    public static boolean checkLogin(Context context) {
        return checkLoginOrRedirect(context);
    }

    /**
     * Only the state: a logged-out user is not sent to the login screen.
     */
    public static boolean isLogin(Context context) {
        return isLogin();
    }
}
