/*
 * Shows and edits the user's profile and app settings: nickname, avatar, sex, version, cache size,
 * and links to agreements, rating and sharing. It starts from a UserDetailBean passed in the
 * launching intent, then hands edits and version checks to UserInfoPresenter, whose results come
 * back through the view callbacks. Avatar and sex changes arrive as EventBus events, so the
 * activity registers in onCreate and unregisters in onDestroy. An update runs in steps: a version
 * check stores apkUrl, a handler message starts the download with a progress dialog, and the
 * response body is written to a file and installed.
 */
package com.veldarex.client.ui.my.userinfo;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.constants.Constants;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.base.activity.BaseActivity;
import com.veldarex.client.common.MyApplication;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.event.EditUserSexEvent;
import com.veldarex.client.manager.ImageLoader;
import com.veldarex.client.module.CheckVersionData;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.veldarex.client.module.user.UserInfo;
import com.veldarex.client.ui.login.onekey.OneLoginActivity;
import com.veldarex.client.ui.my.username.EditNameActivity;
import com.veldarex.client.ui.web.WebViewActivity;
import com.veldarex.client.utils.AppUtils;
import com.veldarex.client.utils.CacheUtils;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.veldarex.client.utils.ShowPopWinowUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only fields annotated with BindView are filled by ButterKnife.bind; the clickable rows are wired
 * through the OnClick method instead.
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoConstract.View {

    public ImageView ivLeft;
    public ImageView ivLeft2;
    public TextView tvHeadback;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public ImageView ivRight;
    public RelativeLayout headContainer;
    public LinearLayout inviteHead;
    @BindView(R.id.username)
    public TextView username;
    public TextView wechatContent;
    public TextView wechatCode;
    public RelativeLayout editVersioncode;
    @BindView(R.id.versioncode)
    public TextView versioncode;
    public RelativeLayout rlProtocol;
    public RelativeLayout rlPrivacy;
    public LinearLayout headAll;
    public RelativeLayout rlGiveHighPraise;
    public RelativeLayout editUserName;
    public RelativeLayout editUserIcon;
    /**
     * Profile passed in through the intent; onEditSexSuccess updates its sex so it stays in line
     * with Constants.User.
     */
    public UserDetailBean userDetail;
    @BindView(R.id.usericon)
    public RoundedImageView usericon;
    public RelativeLayout rlRecommendToFriend;
    public RelativeLayout rlClear;
    @BindView(R.id.clear_size)
    public TextView clearSize;
    /**
     * Download link from the latest successful version check; stays null until a check returns a
     * version.
     */
    public String apkUrl;
    public LoadingDialog loadingDialog3;
    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(R.id.iv_sex)
    public ImageView ivSex;
    public RelativeLayout editUserSex;
    public ImageView ivArrow;
    public TextView usernameTitle;
    public TextView usersexTitle;
    public TextView tvExitLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    /**
     * True while a cache clear runs in the background, so a second confirm during that time is
     * ignored.
     */
    public boolean clearing = false;

    @Override
    public void initViews() {
        tvTitle.setText("个人中心");
        loadingDialog3 = ShowPopWinowUtil.initDialogNew(this, "正在下载中.....请稍等");
        // Requires the launching intent to carry extras with a serializable UserDetailBean under
        // userData; without any extras this line throws.
        userDetail = (UserDetailBean) getIntent().getExtras().getSerializable("userData");
        // Sex codes 1 and 2 each pick a label and icon; any other code shows the unfilled label
        // and leaves the sex icon as the layout set it.
        if (userDetail.getData().getSex() == 1){
            tvSex.setText("男生");
            ivSex.setImageResource(R.drawable.man_190813);
        } else if (userDetail.getData().getSex() == 2) {
            tvSex.setText("女生");
            ivSex.setImageResource(R.drawable.women_190813);
        } else {
            tvSex.setText("未填");
        }
        username.setText(userDetail.getData().getNickName());
        Glide.with(this).load(userDetail.getData().getIcon())
                .into(usericon);
        versioncode.setText("v" + AppUtils.getVersion() + " ");
    }

    @Override
    public void initData() {
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the new icon URL in the shared Constants.User, then reloads the avatar with
     * default_headimg passed for both image arguments.
     */
    @Override
    public void onEditIconSuccess(UserInfo userInfo) {
        showToast("修改头像成功");
        Constants.User.icon = userInfo.getData().getIcon();

        ImageLoader.with(getThis())
                .loadWithPlaceholder(usericon, userInfo.getData().getIcon(),
                        R.drawable.default_headimg, R.drawable.default_headimg);
    }

    /**
     * Opens the store page through the market scheme in a new document and task that keeps no
     * history; if no app handles that scheme, the store's http page is opened instead.
     */
    @SuppressLint("WrongConstant")
    public final void openMarket() {
        Uri uri = Uri.parse("market://details?id=" + "com.veldarex.client");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + "com.veldarex.client")));
        }
    }

    /**
     * Recomputes the cache size text; any exception is printed and leaves the previous text in
     * place.
     */
    public final void refreshCacheSize() {
        try {
            String totalCacheSize = CacheUtils.getTotalCacheSize(this);
            clearSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEditSexSuccess(UserInfo userInfo, int sex) {
        // The new sex is written to the shared Constants.User and to userDetail, then the label
        // and icon are redrawn with the same rules as initViews.
        Constants.User.sex = sex;
        userDetail.getData().setSex(sex);
        if (userDetail.getData().getSex() == 1){
            tvSex.setText("男生");
            ivSex.setImageResource(R.drawable.man_190813);
        } else if (userDetail.getData().getSex() == 2) {
            tvSex.setText("女生");
            ivSex.setImageResource(R.drawable.women_190813);
        } else {
            tvSex.setText("未填");
        }
        showToast("修改性别成功");
    }

    /**
     * Runs on the main thread; the event's path becomes a File that the presenter uploads, and the
     * result arrives in onEditIconSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIcon(EditUserIconEvent userIconEvent) {
        File file = new File(userIconEvent.getPath());
        presenter.uploadIcon(file);
    }

    /**
     * Forwards the chosen sex code to the presenter; onEditSexSuccess receives it back with the
     * result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editSex(EditUserSexEvent sexEvent) {
        presenter.editSex(sexEvent.getSex());
    }

    @Override
    public void showMessage(String str) {
        showToast(str);
    }

    @Override
    public void onCheckVersionSuccess(CheckVersionData data) {
        // A reply missing data or appVersion counts as a failed request, not as "no update".
        if (data != null && data.getData() != null && data.getData().getAppVersion() != null) {
            apkUrl = data.getData().getAppVersion().getUrl();
            // A null description becomes an empty string, so the popup always gets text.
            String decription = "";
            if (data.getData().getAppVersion().getDecription() != null) {
                decription = data.getData().getAppVersion().getDecription();
            }
            // Only needUpate 1 shows the update popup, anchored to the title view; forcibly 1, 2
            // or any other value all make the same call with true.
            if (data.getData().getNeedUpate() == 1) {
                if (data.getData().getAppVersion().getForcibly() == 1) {
                    ShowPopWinowUtil.ShowVersionUpdate(UserInfoActivity.this, tvTitle, decription, true);
                } else if (data.getData().getAppVersion().getForcibly() == 2) {
                    ShowPopWinowUtil.ShowVersionUpdate(UserInfoActivity.this, tvTitle, decription, true);
                } else {
                    ShowPopWinowUtil.ShowVersionUpdate(UserInfoActivity.this, tvTitle, decription, true);
                }
            } else {
                showToast("当前版本已是最新版本");
            }
        } else {
            showToast("请求失败，请稍后重试");
        }

    }

    @Override
    public void onCheckVersionError(String str) {
        showToast("当前版本已是最新版本");
    }

    @Override
    public void showErrorMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onDownloadApkSuccess(ResponseBody responseBody) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // The body is copied in 4 KB chunks until read returns -1. Each write uses count, so a
            // short last chunk is written exactly; for example, 10,000 bytes go out as 4,096,
            // 4,096 and 1,808.
            inputStream = responseBody.byteStream();
            File file = new File(AppUtils.getApkDir(), "ytkoreanClient.apk");
            outputStream = new FileOutputStream(file);
            BufferedInputStream iss = new BufferedInputStream(inputStream);
            byte[] data = new byte[4 * 1024];
            int count = 0;
            while (true) {
                count = iss.read(data);
                if (count == -1) {
                    break;
                }
                outputStream.write(data, 0, count);
                outputStream.flush();
            }
            outputStream.close();
            iss.close();
            inputStream.close();
            // The dialog shown in onHandleMessage is dismissed only once the file is complete, and
            // then the saved file is handed to the installer.
            loadingDialog3.dismiss();
            AppUtils.installationApk(this, file);
        } catch (IOException e) {
            e.printStackTrace();
            loadingDialog3.dismiss();
            showToast("下载失败，请稍后重试");
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // sent when the user confirms the update: download the new apk
        if (msg.what == 191030) {
            // apkUrl is null when no version check has succeeded yet or the server sent no URL; in
            // that case the download does not start.
            if (apkUrl == null) {
                showToast("未获取到下载链接");
                return;
            }
            presenter.downloadApk(apkUrl);
            // The progress dialog stays up until onDownloadApkSuccess, or its error path,
            // dismisses it.
            loadingDialog3.show();
        }
    }

    @Override
    public void onDownloadError(String loseEm) {

    }

    @OnClick({R.id.iv_left, R.id.edit_versioncode, R.id.rl_protocol, R.id.rl_privacy, R.id.edit_user_name, R.id.edit_user_icon, R.id.rl_clear, R.id.rl_giveHighPraise, R.id.rl_recommendToFriend, R.id.edit_user_sex, R.id.tv_exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.edit_versioncode:
                presenter.checkVersion();
                break;
            case R.id.rl_protocol:
                // Loads the agreement URL when a network is connected, otherwise a bundled asset
                // copy; the title is the app name plus a suffix.
                WebViewActivity.startSimple(this, NetWorkUtil.isNetworkConnected(this) ? com.veldarex.client.common.Constants.userAgreementPageUrl : "file:///android_asset/羊驼韩语用户服务协议.html", getString(R.string.app_name) + "用户协议", true, false, "", "");
                break;
            case R.id.rl_privacy:
                WebViewActivity.startSimple(this, NetWorkUtil.isNetworkConnected(this) ? com.veldarex.client.common.Constants.privacyPolicyPageUrl : "file:///android_asset/羊驼韩语用户隐私声明.html", getString(R.string.app_name) + "隐私政策", true, false, "", "");
                break;
            case R.id.edit_user_name:
                Bundle bundle = new Bundle();
                // Passes the current shared nickname under the username key.
                bundle.putString("username", Constants.User.nickName);
                navigateWithExtras(EditNameActivity.class, bundle);
                break;
            case R.id.edit_user_icon:
                ShowPopWinowUtil.showTakePhoto(this);
                break;
            case R.id.rl_clear:
                MobclickAgent.onEvent(this, "my_clearcache");
                // After confirmation the cache is cleared on a new background thread. The toast,
                // the size refresh and the reset of clearing all happen back on the UI thread.
                ShowPopWinowUtil.showAlrtPopup(this, tvTitle,"是否清除缓存", "取消", "确定", () -> {
                    if (clearing) return;
                    clearing = true;
                    Executors.newSingleThreadExecutor().execute(() -> {
                        CacheUtils.clearAllCache(UserInfoActivity.this);
                        runOnUiThread(() -> {
                            showToast("缓存清理成功");
                            refreshCacheSize();
                            clearing = false;
                        });
                    });
                });
                break;
            case R.id.rl_giveHighPraise:
                openMarket();
                break;
            case R.id.rl_recommendToFriend:
                // The share popup opens only when MyApplication.canShare allows it; otherwise the
                // tap does nothing.
                if (MyApplication.canShare(getThis())) {
                    ShowPopWinowUtil.showShareLink(this, Constants.AppConfig.shareUrl, "三天掌握韩语40音，海量韩剧韩综一起来配音。", "快来加入示例学堂学习小分队，和IDOL一起游遍韩国", R.mipmap.ic_launcher);
                }
                break;
            case R.id.edit_user_sex:
                ShowPopWinowUtil.showEditSexDiglog(UserInfoActivity.this);
                break;
            case R.id.tv_exit_login:
                // When the user is not logged in, this row opens the login screen; when logged in,
                // it asks for confirmation before logging out.
                if (!MyApplication.isLoggedIn())  {
                    navigate(OneLoginActivity.class);
                    break;
                } else {
                    ShowPopWinowUtil.ShowLoginOutDialog(UserInfoActivity.this,tvTitle,"是否注销登录","取消","确定");
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The nickname is re-read from Constants.User on each resume rather than from userDetail,
        // and the cache size is recomputed, so both reflect changes made while the screen was
        // away.
        username.setText(Constants.User.nickName);
        refreshCacheSize();
    }
}
