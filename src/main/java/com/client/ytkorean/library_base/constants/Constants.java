package com.client.ytkorean.library_base.constants;

import android.content.Context;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.IdolBean;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.net.BaseHttpUrl;

import java.io.File;

/**
 * App-wide values: page URLs (built once from BaseHttpUrl.BaseURL.baseUrl), the logged-in user,
 * the app config and the festival ad as the last responses set them, and the app's file folders.
 */
public class Constants {

    public static final String PRIVACY_POLICY_URL = BaseHttpUrl.BaseURL.baseUrl + "appPage/privacyPolicy-yt.html";
    public static final String privacyPolicyUrl = PRIVACY_POLICY_URL;
    public static final String privacyUrl = PRIVACY_POLICY_URL;
    public static final String USER_AGREEMENT_URL = BaseHttpUrl.BaseURL.baseUrl + "appPage/userAgreement-yt.html";
    public static final String userAgreementUrl = USER_AGREEMENT_URL;
    public static final String protocolUrl = USER_AGREEMENT_URL;
    /** Followed by the dynamic's id. */
    public static final String SHARE_DYNAMIC_URL = BaseHttpUrl.BaseURL.baseUrl + "appPage/dynamic/index.html?id=";
    public static final String QUICK_SEARCH_URL = BaseHttpUrl.BaseURL.baseUrl + "appPage/quickSearch/index.html";
    public static final String NEW_CLASS_URL = BaseHttpUrl.BaseURL.baseUrl + "appPage/newClass/index.html";
    public static final String VOWEL_CONSONANT_TABLE_URL = BaseHttpUrl.BaseURL.baseUrl + "appPage/vowelConsonant/index.html";

    public static int screenWidth = 1080;
    public static int contractWidth;

    /**
     * The app's own folder on external storage, one sub-folder per use; each path ends with a
     * separator so that file names can be appended.
     */
    public static String getFileDir() {
        return dir("file");
    }

    public static String getFilePath() {
        return getFileDir();
    }

    public static String getSavePath() {
        return getFileDir();
    }

    public static String getDownloadPath() {
        return dir("download");
    }

    public static String getVideoCachePath() {
        return dir("videoCache");
    }

    private static String dir(String name) {
        Context context = BaseApplication.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Process-wide values that are not persisted.
     */
    public static class SP {
        public static String token = "";
    }

    /**
     * The logged-in user. uid/userId, icon/avatar/avatarUrl and nickName/nickname/userName are
     * the same values under the names their screens read; saving the user sets them all.
     */
    public static class User {
        public static UserDetailBean.DataBean userInfo;
        public static String uid = "";
        public static String userId = "";
        public static String nickName = "";
        public static String nickname = "";
        public static String userName = "";
        public static String icon = "";
        public static String avatar = "";
        public static String avatarUrl = "";
        public static int sex;
        public static String desc = "";
        public static IdolBean.DataBean idol;
        public static IdolBean.DataBean currentIdol;
        public static OnlineStatusBean onlineStatus;
        public static OnlineStatusBean onlineStatusBean;
        public static int orderStatus;
        public static int payment;
        public static int priceSwitch;
    }

    /**
     * What the last app config response said.
     */
    public static class AppConfig {
        public static String FINISH_LOGO_URL = "";
        public static String allWindow = "";
        public static String allWindowJson = "";
        public static String downloadIcon = "";
        public static String downloadIconUrl = "";
        public static String downloadPath = "";
        public static String downloadUrl = "";
        public static String shareUrl = "";
        public static int userExtendIsGet;
        public static int wechatLoginOpen;
        public static int welfareFlag;
        public static int welfareSwitch;
        public static int wxSwitch;
    }

    /**
     * The festival ad of the last response; defaults are 0 and empty strings.
     */
    public static class FestivalAD {
        public static String SHARE_URL = "";
        public static String adId = "";
        public static String button = "";
        public static String extendString = "";
        public static String imgUrl = "";
        public static String jumpUrl = "";
        public static String linkUrl = "";
        public static String miniprogramPath = "";
        public static String prizeImage = "";
        public static int prizeOpen;
        public static String shareImgUrl = "";
        public static String shareUrl = "";
        public static int showFlag;
    }
}
