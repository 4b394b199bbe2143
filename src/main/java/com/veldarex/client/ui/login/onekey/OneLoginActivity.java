/*
 * Runs a one-tap login screen. startOneLogin builds the OneLoginUtils helper and its listener
 * once, then asks for a carrier token while a loading dialog shows. A received token goes to the
 * presenter's oneKeyLogin. Any failure, back press or the custom button sends the user to
 * LoginActivity and closes this screen. Once login data arrives, the token is stored and the
 * presenter starts three requests one after another: user detail, course token and festival ad.
 * The user-detail callback saves the profile, posts LoginSuccessEvent, picks the welfare page or a
 * window event, and finishes.
 */
package com.veldarex.client.ui.login.onekey;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.umeng.message.PushAgent;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.module.FestivalAdBean;
import com.veldarex.client.module.InterWebToken;
import com.veldarex.client.module.login.LoginData;
import com.veldarex.client.ui.login.LoginActivity;
import com.veldarex.client.utils.OneLoginUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 一键登录页
 */
public class OneLoginActivity extends BaseActivity<OneLoginPresenter> implements OneLoginConstract.View{
    /**
     * Created lazily in startOneLogin and used by the listener, onUserDetailLoaded and
     * onLoginFailed. Those call dismiss with no null check, so they expect startOneLogin to have
     * run first.
     */
    public LoadingDialog loadingDialog;
    /**
     * Built once, so the listener below is registered only on the first startOneLogin call; later
     * calls reuse it.
     */
    public OneLoginUtils oneLoginUtils;

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void initView() {
        startOneLogin();
    }
    public final void startOneLogin() {
        // The dialog shown here stays up until onPreGetTokenFinish dismisses it. oneLoginInit must
        // run before requestToken.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
        }
        if (oneLoginUtils == null) {
            // Four callbacks (back press, token failure, prefetch failure, custom button) all end
            // in goToLoginPage; only onRequestTokenSuccess carries on the login.
            oneLoginUtils = new OneLoginUtils(this, new OneLoginUtils.OneLoginListener() {
                //预取号成功
                @Override
                public void onPreGetTokenFinish() {
                    loadingDialog.dismiss();
                }

                //登录页返回键监听
                @Override
                public void onAuthBackPressed() {
                    goToLoginPage();
                }

                //拉取token失败
                @Override
                public void onRequestTokenFilad() {
                    goToLoginPage();
                }

                //预取号失败
                @Override
                public void onPreGetTokenFaild() {
                    goToLoginPage();
                }

                //登录页账号密码登录按钮被点击
                @Override
                public void onCustomButtonClick() {
                    goToLoginPage();
                }

                //拉起授权页并获取token
                @Override
                public void onRequestTokenSuccess(String accessToken, String openId,String accessCode) {
                    // Shows the dialog again for the server login and closes the carrier auth page
                    // before handing all three values to the presenter. The dialog stays up until
                    // onUserDetailLoaded or onLoginFailed dismisses it.
                    loadingDialog.show();
                    oneLoginUtils.closeAuthActivity();
                    presenter.oneKeyLogin(accessToken, openId,accessCode);
                }

            });
        }
        oneLoginUtils.oneLoginInit();
        loadingDialog.show();
        oneLoginUtils.requestToken();
    }

    //跳转到登录页
    public final void goToLoginPage(){
        // Closes the carrier auth page before opening LoginActivity. finish then removes this
        // screen, so going back from LoginActivity does not land here.
        oneLoginUtils.closeAuthActivity();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_login;
    }

    @Override
    public void initData() {
    }

    @Override
    public OneLoginPresenter createPresenter() {
        return new OneLoginPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Expects getData() to be non-null, since every saved field is read from it directly. The push
     * alias is the fixed prefix plus Constants.User.userId, and its result callback is ignored.
     */
    @Override
    public void onUserDetailLoaded(UserDetailBean userDetailBean) {
        //保存用户信息
        UserInfoUtils.saveUserInfos(this,
                userDetailBean.getData(),userDetailBean.getData().getNickName(),
                userDetailBean.getData().getIcon(), userDetailBean.getData().getUid(),
                userDetailBean.getData().getSex(), userDetailBean.getData().getCreateTime(),
                userDetailBean.getData().getIdol());
        //设置别名
        PushAgent.getInstance(this).setAlias("userid_korean_" + Constants.User.userId, "WEIXIN", (isSuc, message) -> {
        });
        loadingDialog.dismiss();
        EventBus.getDefault().post(new LoginSuccessEvent(userDetailBean));
        // createTime is compared in milliseconds, and an account counts as new while now is at
        // most createTime + 60000. Example: createTime 1,000,000 and now 1,050,000 gives new,
        // while now 1,070,000 does not. A new account opens the welfare route only when
        // welfareFlag is 0; every other case posts getWindowEvent.
        if (System.currentTimeMillis() <= userDetailBean.getData().getCreateTime() + 1 * 60 * 1000) {//一分钟以内创建
            if (Constants.AppConfig.welfareFlag==0) {
                ARouter.getInstance().build("/Welfare/Welfare").navigation();//新人福利弹窗
            } else {
                EventBus.getDefault().post(new getWindowEvent());
            }
        } else {
            EventBus.getDefault().post(new getWindowEvent());
        }
        finish();
    }

    @Override
    public void onLoginDataLoaded(LoginData loginData) {
        // The token goes to both BaseApplication.token and shared preferences before the follow-up
        // requests start.
        String token = loginData.getData().getToken();
        BaseApplication.token = token;
        //保存token
        SharedPreferenceUtil.put(MyApplication.getInstance(), "token", token);
        // A failure of the user or course request calls onLoginFailed, which finishes this screen;
        // a failed ad only shows its message.
        presenter.loadUserInfo();
        //登录课程
        presenter.loadCourseToken();
        //加载活动广告
        presenter.loadFestivalAd();
    }

    @Override
    public void onLoginFailed(String errorMsg) {
        // Shared end for failed user-detail and course-token requests: dismiss the dialog, toast
        // the message and close the screen, with no move to LoginActivity.
        loadingDialog.dismiss();
        showToast(errorMsg);
        finish();
    }

    //保存课程token
    @Override
    public void onTokenLoaded(InterWebToken token) {
        // Stores the course token so later course requests can read it from DataPreferences.
        DataPreferences.getInstance().setCourseSchoolToken(token.getData().getToken());
    }

    //加载广告
    @Override
    public void onFestivalAdLoaded(FestivalAdBean adBean) {
        // A response with null data leaves the earlier FestivalAD values untouched.
        if (adBean.getData() != null) {
            Constants.FestivalAD.prizeImage = adBean.getData().getPrizeImage();
            Constants.FestivalAD.jumpUrl = adBean.getData().getJumpUrl();
            Constants.FestivalAD.extendString = adBean.getData().getExtendString();
            // Without "type=", a separator is added ("&" if the URL already has "?", else "?"),
            // then type=alpacakorean&uid=. Otherwise only &uid= is added. Example: "page" becomes
            // "page?type=alpacakorean&uid=", and "page?a=1" becomes
            // "page?a=1&type=alpacakorean&uid=". Either way the URL ends in uid= with no value.
            if (!Constants.FestivalAD.jumpUrl.contains("type=")) {
                Constants.FestivalAD.jumpUrl = adBean.getData().getJumpUrl()+(Constants.FestivalAD.jumpUrl.contains("?") ? "&" : "?") + "type=alpacakorean&uid=";
            } else {
                Constants.FestivalAD.jumpUrl = adBean.getData().getJumpUrl()+"&uid=";
            }
            Constants.FestivalAD.miniprogramPath = adBean.getData().getMiniprogramPath();
            Constants.FestivalAD.prizeOpen = adBean.getData().getPrizeOpen();
            Constants.FestivalAD.button = adBean.getData().getButton();
        }
    }
}
