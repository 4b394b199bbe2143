package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.AppConfig;

import java.util.Map;

/**
 * The app config the server sent last (kept across starts): its windows by type (a WeChat id to
 * add, a message, a mini program page).
 */
public class AppConfigUtils {

    private static final String APP_CONFIG = "APP_CONFIG";
    private static AppConfig.DataBean data;

    public static void saveAppConfig(AppConfig appConfig) {
        data = appConfig.getData();
        SharedPreferenceUtil.put(BaseApplication.getContext(), APP_CONFIG, GsonUtil.toJson(data));
    }

    /** The last config; an empty one before any arrived. */
    public static AppConfig.DataBean getAppConfigData() {
        if (data == null) {
            String json = (String) SharedPreferenceUtil.get(BaseApplication.getContext(), APP_CONFIG, "");
            data = GsonUtil.fromJson(json, AppConfig.DataBean.class);
        }
        return data != null ? data : new AppConfig.DataBean();
    }

    /** The window of that type ("winType4"...), or null when the config has none. */
    public static AppConfig.DataBean.AllWindowData getAllWindowByType(String type) {
        Map<String, AppConfig.DataBean.AllWindowData> windows = getAppConfigData().getAllWindow();
        return windows == null ? null : windows.get(type);
    }

    /**
     * Opens the window's mini program page; a window without one has its WeChat id copied and
     * WeChat opened instead.
     */
    public static void gotoWxMiniProgram(Context context, String type) {
        AppConfig.DataBean.AllWindowData window = getAllWindowByType(type);
        if (window == null) {
            return;
        }
        if (!TextUtils.isEmpty(window.getMiniprogramPath())) {
            WxShareUtil.openMiniProgram(window.getMiniprogramPath());
        } else if (!TextUtils.isEmpty(window.getWinWeixin())) {
            WxUtil.copyWxAndOpen(context, window.getWinWeixin());
        }
    }
}
