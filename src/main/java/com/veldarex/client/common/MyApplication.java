package com.veldarex.client.common;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.umeng.message.PushAgent;

/**
 * The app's layer of the Application (AppContext extends it): the login state as the screens ask
 * for it, and what changes it.
 */
public class MyApplication extends BaseApplication {

    /**
     * The screens and fragments that ARouter paths lead to (each carries its @Route path).
     */
    static final String[] ROUTES = {
            "com.veldarex.client.ui.main.MainActivity",
            "com.veldarex.client.ui.web.WebViewActivity",
            "com.client.ytkorean.module_experience.ui.experience.ExperienceFragment",
            "com.client.ytkorean.module_experience.ui.experience.pubclass.PublicClassActivity",
            "com.client.ytkorean.user_welfare.ui.welfare.QuestionActivity",
            "com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity",
            "com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity",
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.getInstance().register(ROUTES);
    }

    public static MyApplication getInstance() {
        return (MyApplication) BaseApplication.getInstance();
    }

    public static boolean hasToken() {
        return !TextUtils.isEmpty(token);
    }

    public static boolean isLoggedIn() {
        return hasToken();
    }

    /**
     * Whether sharing is switched on (BaseApplication.shareFlag).
     */
    public static boolean canShare(Context context) {
        return shareFlag;
    }

    /**
     * Called after a login stored a new token.
     */
    public void onTokenUpdated() {
        userToken = token;
        com.client.ytkorean.library_base.constants.Constants.SP.token = token;
    }

    public void onTokenChanged() {
        onTokenUpdated();
    }

    /**
     * Logout: forgets the token in memory and in storage.
     */
    public void resetLoginState() {
        token = "";
        userToken = "";
        userId = "";
        com.client.ytkorean.library_base.constants.Constants.SP.token = "";
        SharedPreferenceUtil.put(this, "token", "");
    }

    /**
     * Closes every screen, then ends the process.
     */
    /**
     * Called once the user agreed to the privacy terms: starts push (analytics needs no set-up).
     */
    public void initUmeng() {
        PushAgent.getInstance(this);
    }

    public void exitApp() {
        MyActivityManager.getInstance().finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
