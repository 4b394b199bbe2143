package com.veldarex.client.common;

import android.os.Environment;

import com.veldarex.client.net.HttpUrl;

import java.io.File;

/**
 * Every page URL below is built once at class load by appending a path to HttpUrl.BaseURL.BASE_URL, so a
 * later change to that field does not reach them.
 */
public class Constants extends com.client.ytkorean.library_base.constants.Constants {

    /**
     * 介绍页面URL
     */
    public static final String introPageUrl = HttpUrl.BaseURL.BASE_URL + "appPage/intro/intro.html";

    /**
     * 快速测试
     */
    public static final String quickCheckPageUrl = HttpUrl.BaseURL.BASE_URL + "appPage/quickCheck/index.html";

    /**
     * 检查列表页面URL
     */
    public static final String checkListPageUrl = HttpUrl.BaseURL.BASE_URL + "appPage/checkList/index.html";

    /**
     * 隐私政策页面URL
     */
    public static final String privacyPolicyPageUrl = HttpUrl.BaseURL.BASE_URL + "appPage/privacyPolicy-yt.html";

    /**
     * 用户协议页面URL
     */
    public static final String userAgreementPageUrl = HttpUrl.BaseURL.BASE_URL + "appPage/userAgreement-yt.html";

    /**
     * examPlanUrl ends in "?token=", so callers append the token value directly after it.
     */
    public static class WebUrl {

        /**
         * 考试计划页面URL
         */
        public static final String examPlanUrl = HttpUrl.BaseURL.BASE_URL + "static/examPlan/index.html?token=";
    }

    /**
     * 应用外部存储目录
     */
    public static final String appDirName = File.separator + "com.veldarex.client" + File.separator;
    /**
     * Read once at class load. For an external storage root R this is R + "/com.veldarex.client/"
     * when the separator is "/".
     */
    public   static final String externalAppDir =   Environment.getExternalStorageDirectory().getAbsolutePath() + appDirName;

    /**
     * Each directory path ends with a separator, so file names can be appended directly.
     */
    public  static final String imageDir = externalAppDir + "image"+ File.separator;
    /**
     * Final without an initializer, so it must be assigned exactly once in the static block below.
     */
    public   static final String apkDir;

    static {
        String avatarDir =   externalAppDir + "avatar"+ File.separator;
        String voiceDir =   externalAppDir + "voice"+  File.separator;
        apkDir =   externalAppDir + "apk"+ File.separator;
        String logDir =  externalAppDir + "log"+ File.separator;
        String richDir =  externalAppDir + "rich"+ File.separator;
    }

    public static class GIF {
    }
    /**
     * Mutable process-wide values that are not persisted. playSpeed starts at 1f and tabIndex at
     * 0.
     */
    public static class SP {
        public static int tabIndex;
        public static Float playSpeed = 1f;
    }



    public static class VideoImageParam {
    }

    /**
     * Defaults are 0 and empty strings rather than null, so readers can use them before any value
     * is set.
     */
    public static class FestivalAD {

        public static int displayType = 0;
        public static String imageUrl = "";
        public static String linkUrl = "";
        public static String title = "";
    }
}
