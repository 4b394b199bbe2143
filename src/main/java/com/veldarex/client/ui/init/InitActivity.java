/*
 * Runs the app's start screen. It reads a stored privacy-consent flag and asks for consent through
 * a popup if the flag is missing; with consent it starts a batch of requests through
 * InitPresenter, whose results come back through the InitConstract.View callbacks below.
 * Navigation and download progress go through handleMessage codes on the base class handler, and a
 * delayed code leaves the screen after three seconds unless the updating flag is set. The version
 * check decides between leaving at once, a dismissible update popup limited per day and count, or
 * a forced update that downloads and installs an APK. Most callbacks copy server data into
 * Constants static fields and shared preferences.
 */
package com.veldarex.client.ui.init;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.umeng.message.PushAgent;
import com.ut.device.UTDevice;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.module.CheckVersionData;
import com.veldarex.client.module.FestivalAdBean;
import com.veldarex.client.module.InterWebToken;
import com.veldarex.client.ui.main.MainActivity;
import com.veldarex.client.ui.splash.SplashActivity;
import com.veldarex.client.utils.ShowPopWinowUtil;

import java.io.File;
import java.util.Date;
import java.util.Map;

import okhttp3.ResponseBody;

public class InitActivity extends BaseActivity<InitPresenter> implements InitConstract.View {

    public ImageView ivWelcome;
    public ProgressBar sbDownload;
    public TextView tvSb;
    public TextView tvInitSign;
    public PushAgent pushAgent;
    /**
     * Kept so the permission path in handleMessage can dismiss the update popup before the
     * download starts.
     */
    public PopupWindow updatePopup;
    /**
     * Set by each version check that returns an appVersion, and read by downloadApk.
     */
    public String apkUrl;
    /**
     * Set while an update popup or download is pending. The delayed leave message checks it, and
     * onDataError or a failed download clears it.
     */
    public boolean updating = false;
    /**
     * Mirrors the AGREE_PRIVACY preference read in onCreate; code 191033 sets it in memory only.
     */
    public boolean agreedPrivacy = false;

    @Override
    public InitPresenter createPresenter() {
        return new InitPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_init;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadPrivacyFlag must run first, because showPermissionOrStart branches on agreedPrivacy.
        loadPrivacyFlag();
        showPermissionOrStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showToast2(String msg) {
        showToast(msg);
    }

    @Override
    public void showPermissionOrStart() {
        // pushAgent is obtained before the branch so that startInitialLoad and onUserDetail, which
        // set push aliases, find it set on either path.
        pushAgent = PushAgent.getInstance(this);
        if (agreedPrivacy) {
            startInitialLoad();
        } else {
            // Without consent no request is made; the consent popup is anchored to tvSb.
            ShowPopWinowUtil.showUserPermisstion(getContext(), tvSb);
        }
    }

    @Override
    public void loadPrivacyFlag() {
        // getNotClear returns an Object that is cast to Boolean here; with no stored value the
        // default false keeps the consent popup showing.
        this.agreedPrivacy = (Boolean) SharedPreferenceUtil.getNotClear(this, "AGREE_PRIVACY", false);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // An unknown code matches no case and does nothing.
        switch (msg.what) {
            case 191028:
                // Reached from the three-second delay in startInitialLoad and from a failed
                // download. It hides the progress views and leaves only when no update is pending
                // and the activity is not already finishing.
                sbDownload.setVisibility(View.INVISIBLE);
                tvSb.setVisibility(View.INVISIBLE);
                if (!updating) {
                    if (isFinishing()) {
                        return;
                    }
                    navigateNext();
                }
                break;
            case 191029:
                navigateNext();
                break;
            case 191030:
                // The download writes to external storage, so it runs only after
                // WRITE_EXTERNAL_STORAGE is granted; a denial shows the toast and leaves the popup
                // open.
                PermissionHelper.runOnPermissionGranted(
                        this,
                        () -> {
                            if (updatePopup != null && updatePopup.isShowing()) updatePopup.dismiss();
                            downloadApk();
                        },
                        () -> showToast("\u5185\u5b58\u5361\u5b58\u50a8\u6743\u9650\u88ab\u62d2\u7edd\uff0c\u8be5\u529f\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528"),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 191031:
                // obj is the boxed Integer that onProgress posts. For example, 42 becomes a
                // secondary progress of 42 and the same number in the label.
                int progress = (int) msg.obj;
                sbDownload.setVisibility(View.VISIBLE);
                tvSb.setVisibility(View.VISIBLE);
                sbDownload.setSecondaryProgress(progress);
                tvSb.setText("\u6b63\u5728\u4e0b\u8f7d\u4e2d.....\u5df2\u4e0b\u8f7d : " + progress + "%");
                break;
            case 191032:
                // The last argument is the callback that exits the whole app through
                // MyApplication.
                ShowPopWinowUtil.showAlrtPopup(getContext(), tvSb,
                        "\u6211\u4eec\u975e\u5e38\u91cd\u89c6\u5bf9\u60a8\u4e2a\u4eba\u4fe1\u606f\u7684\u4fdd\u62a4\uff0c\u627f\u8bfa\u4e25\u683c\u6309\u7167\u300a\u9690\u79c1\u653f\u7b56\u300b\u4fdd\u62a4\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u3002\u5982\u679c\u60a8\u4e0d\u540c\u610f\u8be5\u653f\u7b56\uff0c\u5f88\u9057\u61be\u6211\u4eec\u5c06\u65e0\u6cd5\u4e3a\u60a8\u63d0\u4f9b\u670d\u52a1\u3002",
                        "\u518d\u60f3\u60f3", "\u9000\u51fa", () -> MyApplication.getInstance().exitApp());
                break;
            case 191033:
                // Consent given in the popup starts the same load path as a stored flag; nothing
                // is written to preferences here.
                agreedPrivacy = true;
                startInitialLoad();
                break;
        }
    }

    public final void startInitialLoad() {
        // Fetching user detail and the web token needs a login token; without one, the UTDevice
        // device id becomes the push alias instead.
        if (MyApplication.hasToken()) {
            presenter.loadUserDetail();
            presenter.loadWebToken();
        } else {
            pushAgent.setAlias(UTDevice.getUtdid(BaseApplication.getInstance()), "WEIXIN", (isSuccess, message) -> {
                String log = "onMessage: " + message;
            });
        }
        if (this.handler != null) {
            // The leave message is queued before the other requests, so the screen moves on after
            // about 3000 ms unless an update is pending by then.
            Message message = Message.obtain(this.handler, 191028);
            this.handler.sendMessageDelayed(message, 3000L);
        }
        presenter.loadAppConfig();
        presenter.loadCheckVersion();
        presenter.loadOnlineStatus();
        presenter.loadFestivalAd();
    }

    /**
     * Shows the progress views, then downloads apkUrl from the last version check into a fixed
     * file name under AppUtils.getApkDir(). The listener reaches views only through the handler,
     * runOnUiThread or View.post.
     */
    public final void downloadApk() {
        sbDownload.setVisibility(View.VISIBLE);
        tvSb.setVisibility(View.VISIBLE);
        DownloadUtil.download(apkUrl, AppUtils.getApkDir() + "ytchopwordClient.apk", new DownloadListener() {
            @Override
            public void onFail(String message) {
                // Clearing updating before sending 191028 lets that message leave the screen after
                // a failed download.
                updating = false;
                if (handler != null) handler.sendEmptyMessage(191028);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvInitSign.setVisibility(View.VISIBLE);
                        showToast("\u66f4\u65b0\u4e0b\u8f7d\u5931\u8d25");
                    }
                });
            }

            @Override
            public void onProgress(int percent) {
                // Copied to a local so the null check and the use see the same handler.
                MvpBaseActivity.MyHandler myHandler = handler;
                if (myHandler != null) {
                    // obtain stores percent as msg.obj, which case 191031 unboxes.
                    Message msg = Message.obtain(myHandler, 191031, percent);
                    if (msg != null && msg.getTarget() != null) {
                        msg.sendToTarget();
                    }
                }
            }

            @Override
            public void onFinish(String path) {
                //覆盖安装
                AppUtils.installationApk(InitActivity.this, new File(path));
            }

            @Override
            public void onStart() {
                // Posted to tvSb so the hint view is hidden on the thread that owns it.
                tvSb.post(new Runnable() {
                    @Override
                    public void run() {
                        tvInitSign.setVisibility(View.GONE);
                    }
                });
            }
        }, false);

    }

    public final void navigateNext() {
        // A stored SPLASH_VERSION below 1, including the default 0 on a fresh install, opens
        // SplashActivity; 1 or more opens MainActivity.
        if ((int) SharedPreferenceUtil.get(this, "SPLASH_VERSION", 0) < 1) {
            openActivity(SplashActivity.class);
        } else {
            openActivity(MainActivity.class);
        }
        // finish removes this screen so Back does not return to it.
        finish();
    }

    @Override
    public void onUserDetail(UserDetailBean userDetailBean) {
        // Persists the profile fields, then sets the push alias from Constants.User.uid as it
        // stands after this save.
        UserInfoUtils.saveUserInfos(this, userDetailBean.getData(), userDetailBean.getData().getNickName(),
                userDetailBean.getData().getIcon(), userDetailBean.getData().getUid(), userDetailBean.getData().getSex(),
                userDetailBean.getData().getCreateTime(), userDetailBean.getData().getIdol());
        pushAgent.setAlias("userid_korean_" + Constants.User.uid, "WEIXIN", (isSuccess, message) -> {
            String log = "onMessage: " + message;
        });
    }

    @Override
    public void onAppConfig(AppConfig appConfig) {
        // A null config or data is ignored and leaves earlier saved values as they are.
        if (appConfig == null || appConfig.getData() == null) {
            return;
        }
        AppConfigUtils.saveAppConfig(appConfig);
        // The download icon and path are kept in Constants for this run and in preferences under
        // their own keys.
        if (appConfig.getData().getDownload() != null) {
            Constants.AppConfig.downloadIcon = appConfig.getData().getDownload().getTestOverIconUrl();
            Constants.AppConfig.downloadPath = appConfig.getData().getDownload().getUrl();
            SharedPreferenceUtil.put(this, "APPCONFIG_DOWNLOAD_ICON", Constants.AppConfig.downloadIcon);
            SharedPreferenceUtil.put(this, "APPCONFIG_DOWNLOAD_PATH", Constants.AppConfig.downloadPath);
        }
        Constants.AppConfig.wechatLoginOpen = appConfig.getData().getWechatLoginOpen();
        if (appConfig.getData().getWxSwitch() != null) {
            Constants.AppConfig.wxSwitch = appConfig.getData().getWxSwitch().getWx();
        }
        if (appConfig.getData().getUserExtend() != null) {
            // getIsGet is a string; Integer.parseInt throws NumberFormatException if it is not a
            // decimal integer.
            Constants.AppConfig.userExtendIsGet = Integer.parseInt(appConfig.getData().getUserExtend().getIsGet());
        }
        Map<String, AppConfig.DataBean.AllWindowData> allWindow = appConfig.getData().getAllWindow();
        // An empty or missing window map leaves the earlier APPCONFIG_ALLWINDOW value in place
        // instead of clearing it.
        if (allWindow != null && allWindow.size() > 0) {
            Constants.AppConfig.allWindow = GsonUtil.toJson(allWindow);
            SharedPreferenceUtil.put(this, "APPCONFIG_ALLWINDOW", Constants.AppConfig.allWindow);
        }
    }

    @Override
    public void onVersionCheck(CheckVersionData checkVersionData) {

        // A missing data or appVersion object only shows a toast. updating is left as it was, so
        // the delayed message can still leave the screen.
        if (checkVersionData == null || checkVersionData.getData() == null || checkVersionData.getData().getAppVersion() == null)
            showToast("\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        else {
            apkUrl = checkVersionData.getData().getAppVersion().getUrl();
            // Compares the installed version with the server one; a result of zero or less clears
            // isLocalVersionNewer, and a positive result sets it.
            int compare = AppUtils.compareVersion(AppUtils.getVersion(), checkVersionData.getData().getAppVersion().getAppVersion());
            if (compare <= 0) {
                BaseApplication.isLocalVersionNewer = false;
            } else {
                BaseApplication.isLocalVersionNewer = true;
            }
            SharedPreferenceUtil.put(MyApplication.getInstance(), "service_app_version", checkVersionData.getData().getAppVersion().getAppVersion());
            // A null description becomes an empty string for the popup.
            String decrpition = "";
            if (checkVersionData.getData().getAppVersion().getDecription() != null) {
                decrpition = checkVersionData.getData().getAppVersion().getDecription();
            }
            // With needUpate 1 and forcibly other than 1 or 2, nothing happens here and updating
            // is unchanged.
            if (checkVersionData.getData().getNeedUpate() == 1) {//需要更新
                if (checkVersionData.getData().getAppVersion().getForcibly() == 1) {//弱更新
                    // These three preferences throttle the optional popup: the time of the last
                    // prompt, the version code it was stored for, and how many times it was shown.
                    long lastTime = (long) SharedPreferenceUtil.get(this, "UPDATE_LAST_TIME", 0L);
                    int lastVersionCode = (int) SharedPreferenceUtil.get(this, "UPDATE_LAST_VERSIONCODE", 0);
                    long haveAlarmRemindNum = (long) SharedPreferenceUtil.get(this, "UPDATE_REMIND_NUM", 0L);
                    int gapDays = TimeUtil.getGapDay(new Date(lastTime), new Date(System.currentTimeMillis()));
                    //55为当前版本号
                    if (lastVersionCode == 55 && (gapDays == 0 || haveAlarmRemindNum >= 3)) {
                        // Returning here skips the popup with updating still false, so the pending
                        // 191028 message leaves the screen.
                        return;
                    }
                    if (isFinishing()) {
                        return;
                    } else {
                        // updating blocks the delayed leave while the popup is up.
                        updating = true;
                    }
                    // Example: a first prompt with stored code 0 sets the count to 1 and stores
                    // 55. Prompts on later days raise it to 2 and then 3, after which the check
                    // above returns every time, as it also does when getGapDay returns 0.
                    haveAlarmRemindNum = lastVersionCode == 55 ? haveAlarmRemindNum + 1 : 1;
                    SharedPreferenceUtil.put(this, "UPDATE_REMIND_NUM", haveAlarmRemindNum);
                    SharedPreferenceUtil.put(this, "UPDATE_LAST_VERSIONCODE", 55);
                    SharedPreferenceUtil.put(this, "UPDATE_LAST_TIME", System.currentTimeMillis());
                    // The last argument is true here and false in the forced case. The popup is
                    // anchored to ivWelcome and kept in updatePopup so code 191030 can dismiss it.
                    updatePopup = ShowPopWinowUtil.ShowVersionUpdate(this, ivWelcome, decrpition, true);
                } else if (checkVersionData.getData().getAppVersion().getForcibly() == 2) {//强更新
                    // A forced update sets updating before the finishing check, so the delayed
                    // leave never fires while this popup stands.
                    updating = true;
                    if (isFinishing()) {
                        return;
                    }
                    updatePopup = ShowPopWinowUtil.ShowVersionUpdate(this, ivWelcome, decrpition, false);
                }
            } else {//不需要更新
                // When no update is needed, the screen leaves at once without waiting for the
                // delay.
                updating = false;
                if (isFinishing()) {
                    return;
                }
                navigateNext();
            }
        }

    }

    @Override
    public void onOnlineStatus(OnlineStatusBean onlineStatusBean) {
        // The preference keeps the bean as received, before the status below is computed.
        SharedPreferenceUtil.put(getContext(), "USER_ONLINE", GsonUtil.toJson(onlineStatusBean));
        // Compares against epoch milliseconds: past the end gives 2, past the start gives 1,
        // otherwise 0. With start 100, end 200 and now 150, the status is 1.
        if (System.currentTimeMillis() > (onlineStatusBean.getData().getEndTime())) {//已下线
            onlineStatusBean.getData().setOnlineStatus(2);
        } else if (System.currentTimeMillis() > (onlineStatusBean.getData().getStartTime())) {//已上线
            onlineStatusBean.getData().setOnlineStatus(1);
        } else {//未上线
            onlineStatusBean.getData().setOnlineStatus(0);
        }
        // The bean with its computed status is shared through Constants.User.onlineStatus.
        Constants.User.onlineStatus = onlineStatusBean;
    }

    @Override
    public void onWebToken(InterWebToken interWebToken) {
        DataPreferences.getInstance().setCourseSchoolToken(interWebToken.getData().getToken());
    }

    @Override
    public void onFestivalAd(FestivalAdBean festivalAdBean) {
        // A response without data leaves the previous festival values untouched.
        if (festivalAdBean.getData() == null)
            return;
        Constants.FestivalAD.prizeImage = festivalAdBean.getData().getPrizeImage();
        Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
        Constants.FestivalAD.extendString = festivalAdBean.getData().getExtendString();
        // Path p with no query becomes p?type=alpacakorean&uid=, and p?a=1 becomes
        // p?a=1&type=alpacakorean&uid=. A link that already holds type= only gets &uid= appended.
        if (!Constants.FestivalAD.jumpUrl.contains("type=")) {
            Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl() + (Constants.FestivalAD.jumpUrl.contains("?") ? "&" : "?") + "type=alpacakorean&uid=";
        } else {
            Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl() + "&uid=";
        }
        Constants.FestivalAD.miniprogramPath = festivalAdBean.getData().getMiniprogramPath();
        Constants.FestivalAD.prizeOpen = festivalAdBean.getData().getPrizeOpen();
        Constants.FestivalAD.button = festivalAdBean.getData().getButton();
    }

    @Override
    public void onResponseBody(ResponseBody responseBody) {

    }

    /**
     * InitPresenterLoadErrorConsumer forwards errors here, and they are ignored.
     */
    @Override
    public void showLoadError(String msg) {

    }

    /**
     * Only loadAppConfig failures reach here, and they are ignored.
     */
    @Override
    public void onError(String message) {

    }

    @Override
    public void onDataError(String message) {
        // Failures of the festival ad, online status and version check requests all clear
        // updating, so a later 191028 message can leave the screen.
        updating = false;
    }
}
