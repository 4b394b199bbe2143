/*
 * Drives the account settings screen. It fills the profile rows (sex, nickname, avatar), the cache
 * size and the version label, and turns taps into actions through onViewClicked. Network work goes
 * to SysSettingPresenter, which answers through the SysSettingContract.View callbacks here, such
 * as showSexUpdateResult, showIconUpdateResult and showVersionCheckResult. EventBus events
 * carrying a chosen avatar path or sex start the upload and sex-update requests. Updating takes
 * two steps: a version check stores apkUrl, then a message whose what is 191030 starts the
 * download, and saveApkAndInstall writes the returned bytes to a file and launches the install.
 */
package com.veldarex.client.ui.my;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.event.EditUserSexEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.CacheUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.module.CheckVersionData;
import com.veldarex.client.module.user.UserInfo;
import com.veldarex.client.ui.login.onekey.OneLoginActivity;
import com.veldarex.client.ui.my.username.EditNameActivity;
import com.veldarex.client.ui.web.WebViewActivity;
import com.veldarex.client.utils.ShowPopWinowUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SysSettingActivity extends BaseActivity<SysSettingPresenter> implements SysSettingContract.View {
    public ImageView ivLeft;
    public ImageView ivLeft2;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public RelativeLayout headContainer;
    public LinearLayout headAll;
    public LinearLayout inviteHead;

    public RoundedImageView usericon;
    public RelativeLayout editUserIcon;

    public TextView usernameTitle;
    public TextView username;
    public RelativeLayout editUserName;

    public RelativeLayout rlRecommendToFriend;
    public TextView wechatContent;
    public TextView wechatCode;
    public TextView clearSize;
    public RelativeLayout rlClear;
    public RelativeLayout rlGiveHighPraise;
    public TextView versioncode;
    public RelativeLayout editVersioncode;
    public RelativeLayout rlPrivacy;
    public RelativeLayout rlProtocol;
    public TextView tvExitLogin;
    public TextView usersexTitle;
    public TextView tvSex;
    public ImageView ivSex;
    public ImageView ivArrow;
    public RelativeLayout editUserSex;
    public TextView tvLoginOut;
    /**
     * Profile passed in the launching intent under the key "userData". It stays null when the
     * intent has no extras; then initData fills no sex, nickname or avatar from it, and
     * showSexUpdateResult only updates Constants.User.sex.
     */
    public UserDetailBean userDetail;
    /**
     * Created in initData and shown in handleMessage when a download begins. saveApkAndInstall
     * dismisses it on both success and IO failure.
     */
    public LoadingDialog loadingDialog;
    /**
     * Set by the last version check that returned an app version; while it is null, handleMessage
     * refuses to start a download.
     */
    public String apkUrl;

    /**********************
     * presenter逻辑******
     **********************/
    @Override
    public SysSettingPresenter createPresenter() {
        return new SysSettingPresenter(this);
    }

    @Override
    public void showIconUpdateResult(UserInfo bean) {
        showToast("修改头像成功");
        // Writes the new icon into the shared static user constants as well as the visible image;
        // default_headimg serves as both the placeholder and the error image.
        Constants.User.icon = bean.getData().getIcon();
        ImageLoader.getInstance().loadCircleWithPlaceholder(usericon,
                bean.getData().getIcon(),R.drawable.default_headimg, R.drawable.default_headimg);
    }

    @Override
    public void showSexUpdateResult(UserInfo bean, int sex) {
        // Stored in the shared constants even when userDetail is null; only the on-screen label
        // and icon depend on userDetail.
        Constants.User.sex = sex;
        if(userDetail!=null&&userDetail.getData()!=null) {
            userDetail.getData().setSex(sex);
            // Sex codes: 1 shows the male label and image, 2 the female ones, and any other value
            // the unset label while ivSex keeps whatever image it already had.
            if(userDetail.getData().getSex()==1){
                tvSex.setText("男生");
                ivSex.setImageResource(R.drawable.man_190813);
            }else if(userDetail.getData().getSex()==2){
                tvSex.setText("女生");
                ivSex.setImageResource(R.drawable.women_190813);
            }else{
                tvSex.setText("未填");
            }
        }
        showToast("修改性别成功");

    }
    @Override
    public void showVersionCheckResult(CheckVersionData result) {
        // Any missing layer of the response (a null result, data or app version) falls through to
        // the failure toast instead of throwing.
        if (result != null && result.getData() != null && result.getData().getAppVersion() != null) {
            apkUrl = result.getData().getAppVersion().getUrl();
            String decription;
            // An absent description becomes an empty string, so the update popup never receives
            // null.
            if (result.getData().getAppVersion().getDecription() != null) {
                decription = result.getData().getAppVersion().getDecription();
            } else {
                decription = "";
            }
            //保存 是否有新版本
            if (AppUtils.compareVersion(AppUtils.getVersion(), result.getData().getAppVersion().getAppVersion()) <= 0) {
                BaseApplication.hasNewVersion = false;
            } else {
                BaseApplication.hasNewVersion = true;
            }
            //取值是 1 表示需要升级
            if (result.getData().getNeedUpate() == 1) {
                if (result.getData().getAppVersion().getForcibly()==1){
                    ShowPopWinowUtil.ShowVersionUpdate(this, tvTitle, decription, true);
                }else if (result.getData().getAppVersion().getForcibly()==2){
                    ShowPopWinowUtil.ShowVersionUpdate(this, tvTitle, decription, true);
                }else{
                    ShowPopWinowUtil.ShowVersionUpdate(this, tvTitle, decription, true);
                }
            } else {
                showToast("当前版本已是最新版本");
            }
        } else {
            showToast("请求失败，请稍后重试");
        }
    }

    @Override
    public void saveApkAndInstall(ResponseBody body) {

        try {

            InputStream is = body.byteStream();
            // The file name is fixed, and FileOutputStream without append truncates, so each
            // download replaces the previous file in the APK directory.
            File file = new File(AppUtils.getApkDir(), "ytchopwordClient.apk");
            FileOutputStream fos = new FileOutputStream(file);
            // 防止高频读，读写操作需要缓冲区
            BufferedInputStream bis = new BufferedInputStream(is);
            int len;
            // Copies in 4096-byte chunks until read returns -1, flushing each chunk right after it
            // is written.
            byte[] buffer = new byte[1024 * 4];
            while ((len = bis.read(buffer)) != -1) {
                // 写
                fos.write(buffer, 0, len);
                // 刷新
                fos.flush();
            }
            // The streams are closed and the dialog dismissed before installing, so the installer
            // gets a fully written file.
            fos.close();
            bis.close();
            is.close();
            loadingDialog.dismiss();
            AppUtils.installationApk(this, file);
        } catch (IOException e) {
            e.printStackTrace();
            loadingDialog.dismiss();
            showToast("下载失败，请稍后重试");
        }
    }

    /**
     * 更新缓存大小
     */
    public final void updateCacheSize() {
        // If computing the size throws, the exception is only printed and clearSize keeps its
        // previous text.
        try {
            String totalCacheSize = CacheUtils.getTotalCacheSize(this);
            clearSize.setText(totalCacheSize);
        } catch (Exception e) {
        e.printStackTrace();
        }

    }

    @Override
    public void initData() {
        tvTitle.setText(R.string.mine_sys);
        loadingDialog = ShowPopWinowUtil.initDialogNew(this,"正在下载中.....请稍等");
        if (getIntent().getExtras() != null) {
            userDetail = (UserDetailBean) getIntent().getExtras().getSerializable("userData");
        }

        if(userDetail!=null&&userDetail.getData()!=null) {
            if(userDetail.getData().getSex()==1){
                tvSex.setText("男生");
                ivSex.setImageResource(R.drawable.man_190813);
            }else if(userDetail.getData().getSex()==2){
                tvSex.setText("女生");
                ivSex.setImageResource(R.drawable.women_190813);
            }else{
                tvSex.setText("未填");
            }

            username.setText(userDetail.getData().getNickName());
            // The avatar is loaded through Glide directly here, whereas showIconUpdateResult uses
            // ImageLoader with placeholders.
            Glide.with(this).load(userDetail.getData().getIcon()).into(usericon);
        }
        // The installed version gets a "v" prefix and a trailing space, so "2.1.0" is shown as
        // "v2.1.0 ".
        versioncode.setText("v"+AppUtils.getVersion()+" ");
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only a message whose what is 191030 starts a download; anything else is left to the base
        // class call above.
        if (msg.what == 191030){
            if (apkUrl == null){
                showToast("未获取到下载链接");
                return;
            }
            // The dialog is shown once the request is handed to the presenter; the body comes back
            // through saveApkAndInstall, which dismisses it.
            presenter.downloadApk(apkUrl);
            loadingDialog.show();
        }
    }

    @Override
    public void initListener() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showToast3(String info) {
        showToast(info);
    }

    @Override
    public void onDownloadApkError(String info) {

    }

    @Override
    public void showError(String error) {
        showToast(error);

    }

    @Override
    public void showLatestVersion(String errInfo) {
        showToast("当前版本已是最新版本");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIcon(EditUserIconEvent event) {
        // The event's path is wrapped as a File and uploaded; success comes back through
        // showIconUpdateResult.
        String path = event.getPath();
        File file = new File(path);
        presenter.uploadFile(file);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editSex(EditUserSexEvent event) {
        // The picked sex code goes to the presenter, which reports back through
        // showSexUpdateResult with the same code.
        presenter.updateSex(event.getSex());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: the nickname is taken again from Constants.User.nickName and the
        // cache size is recomputed, replacing what initData set.
        username.setText(Constants.User.nickName);
        updateCacheSize();

    }

    // 标记是否正在清理缓存
    public boolean clearingCache = false;

    /**
     * Called by the view binding for every clickable row; each case matches one view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.edit_user_icon:
                ShowPopWinowUtil.showTakePhoto(this);
                break;
            case R.id.edit_user_name:
                Bundle bundle = new Bundle();
               // The current shared nickname is passed under the "username" key for the edit
               // screen.
               bundle.putString("username",Constants.User.nickName);
               openActivityWithBundle(EditNameActivity.class,bundle);
                break;
            case R.id.edit_user_sex:
                ShowPopWinowUtil.showEditSexDiglog(this);
                break;
            case R.id.rl_recommendToFriend:
                // Sharing needs a login; when checkLoginOrRedirect returns false, the method
                // returns without opening the share popup.
                if (!MyApplication.checkLoginOrRedirect(getActivityContext())) {
                    return;
                }
                ShowPopWinowUtil.showShareLink(this, Constants.AppConfig.shareUrl,
                        "三天掌握韩语40音，海量韩剧韩综一起来配音。", "快来加入羊驼韩语学习小分队，和IDOL一起游遍韩国", R.mipmap.ic_launcher);
                break;
            case R.id.rl_clear:
                MobclickAgent.onEvent(this, "my_clearcache");

                ShowPopWinowUtil.showAlrtPopup(this, tvTitle, "是否清除缓存", "取消", "确定",
                        () -> {
                            // 避免重复清理
                            if (clearingCache) return;
                            clearingCache = true;

                            // Clearing runs on a new single-thread executor to keep file deletion
                            // off the main thread. The toast and size refresh are posted back with
                            // runOnUiThread because views may only be touched there.
                            Executors.newSingleThreadExecutor().execute(() -> {
                                // 清理缓存
                                CacheUtils.clearAllCache(this);

                                // 在主线程更新UI
                                runOnUiThread(() -> {
                                    showToast("缓存清理成功");
                                    updateCacheSize();
                                    // Reset only after the size label is refreshed, so a new clear
                                    // cannot start before the previous result is shown.
                                    clearingCache = false;
                                });
                            });
                        });
                break;
            case R.id.rl_giveHighPraise:
                AppUtils.goRate(this,"com.veldarex.client");
                break;
            case R.id.edit_versioncode:
                //获取app信息
                presenter.checkVersion();
                break;
            case R.id.rl_privacy:
                // With a network connection the remote privacy URL is opened; otherwise a page
                // bundled in the app assets is shown.
                WebViewActivity.startSimple(this, NetWorkUtil.isNetworkConnected(this)?Constants.privacyUrl:"file:///android_asset/羊驼韩语用户隐私声明.html", getString(R.string.app_name)+"隐私政策",true,false,"","");
                break;
            case R.id.rl_protocol:
                WebViewActivity.startSimple(this, NetWorkUtil.isNetworkConnected(this)?Constants.protocolUrl:"file:///android_asset/羊驼韩语用户服务协议.html", getString(R.string.app_name)+"用户协议",true,false,"","");
                break;
            case R.id.tv_exit_login:
                // Without a token the login screen opens instead of the logout dialog.
                if (!MyApplication.hasToken()){
                    openActivity(OneLoginActivity.class);
                    return;
                }
                ShowPopWinowUtil.ShowLoginOutDialog(this,tvTitle,"是否退出登录",
                        "取消","确定");
                break;
            case R.id.tv_login_out:

                if (!MyApplication.hasToken()){
                    openActivity(OneLoginActivity.class);
                    return;
                }
                // Same token guard as the logout row, but the dialog gets the account-deletion
                // message and an extra true argument.
                ShowPopWinowUtil.ShowLoginOutDialog(this,tvTitle,"如果您不再使用此账号，可以将其注销。账号成功注销后，其下所有服务、数据及隐私信息将会被删除并将无法恢复。",
                        "取消","确定",true);
                break;
        }
    }

}
