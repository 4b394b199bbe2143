/*
 * Phone login screen that also serves as a bind-phone screen and a WeChat login entry. initView
 * picks the mode from the intent extras and wires the inputs and the agreement checkbox; in debug
 * builds it also wires a server switch. Button and keyboard actions send code, login or bind
 * requests through the presenter. Phone login, quick login and bind results all end in saveToken,
 * which stores the token and starts the user info, web token and festival ad loads;
 * onUserDetailLoaded then saves the user, posts login events and closes the screen. The loading
 * dialog is shown before each request and dismissed by the result or error callbacks.
 */
package com.veldarex.client.ui.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.event.WxLoginEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.message.PushAgent;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.event.ChangePhoneAreaEvent;
import com.veldarex.client.module.FestivalAdBean;
import com.veldarex.client.module.InterWebToken;
import com.veldarex.client.module.login.BindUserData;
import com.veldarex.client.module.login.LoginCountryBean;
import com.veldarex.client.module.login.LoginData;
import com.veldarex.client.module.netBody.BangByPhoneBody;
import com.veldarex.client.module.netBody.GetVerifyCodeBody;
import com.veldarex.client.module.netBody.LoginByPhoneBody;
import com.veldarex.client.ui.login.bindphone.BindPhoneActivity;
import com.veldarex.client.ui.web.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginConstract.View {


    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.head_container)
    public RelativeLayout headContainer;
    @BindView(R.id.tv_headback)
    public TextView tvHeadback;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.head_all)
    public LinearLayout headAll;
    @BindView(R.id.tv_iphone_connect_mid)
    public TextView tvIphoneConnectMid;
    @BindView(R.id.ll_wechat_login)
    public LinearLayout llWechatLogin;
    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.tv_get_verify_code)
    public TextView tvGetVerifyCode;
    @BindView(R.id.et_verifycode)
    public EditText etVerifyCode;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.cb_permiss)
    public CheckBox cbPermiss;
    @BindView(R.id.tv_user_rule)
    public TextView tvUserRule;
    @BindView(R.id.num_area)
    public TextView numArea;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_left2)
    public ImageView ivLeft2;

    @BindView(R.id.switch_debug)
    public Switch swichDebug;
    @BindView(R.id.tv_wechat_login_line)
    public View tvWechatLoginLine;
    /**
     * Value of the "tag" extra in bind mode, sent with the phone and code in the bind request; it
     * stays null on a plain login.
     */
    public String bindTag;
    /**
     * Auth code from the latest WeChat login event, reused by onLoginCodeError to reopen this
     * screen in bind mode.
     */
    public String loginCode;
    /**
     * Numeric dial code sent with phone logins. It starts at 86 and is replaced whenever a
     * ChangePhoneAreaEvent arrives.
     */
    public int areaCode = 86;

    /**
     * Null while no countdown runs. onFinish resets it, so the next code request builds a new
     * timer.
     */
    public MyCountDownTimer countDownTimer;
    public LoadingDialog loadingDialog;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

        // Built before any other setup, because every request path below calls show or dismiss on
        // it.
        loadingDialog = createLoadingDialog();

        // Any extras at all switch the screen into bind mode, as startLoginActivity does; a
        // missing "tag" leaves bindTag null. The button label set here doubles as the mode flag
        // that the click and keyboard handlers compare against.
        if (getIntent().getExtras() != null) {
            getIntent().getExtras().getString("tag");
            bindTag = getIntent().getExtras().getString("tag");
            tvTitle.setText("绑定手机");
            btnLogin.setText("确认绑定");
            llWechatLogin.setVisibility(View.GONE);
        } else {
            tvTitle.setText("快捷注册/登录");
            btnLogin.setText("登录");
            //开启微信登录时才显示入口
            if (Constants.AppConfig.wechatLoginOpen == 1) {
                llWechatLogin.setVisibility(View.VISIBLE);
            } else {
                llWechatLogin.setVisibility(View.GONE);
            }
        }
        // Lets the keyboard's Next action on the code field submit the form with the same checks
        // as the login button. Returning false on empty input leaves the key to default handling.
        // Returning true marks the key consumed, even when the agreement check blocks the request.
        etVerifyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_NEXT) {
                    String account = etAccount.getText().toString().trim();
                    String code = etVerifyCode.getText().toString().trim();
                    if (account.isEmpty()) {
                        showToast("请输入手机号");
                        return false;
                    }
                    if (code.isEmpty()) {
                        showToast("请输入验证码");
                        return false;
                    }
                    // Mode is read back from the button text, so changing the bind label in
                    // initView without changing it here would send bind users down the login path.
                    if ("确认绑定".equals(btnLogin.getText().toString())) {
                        loadingDialog.show();
                        BangByPhoneBody bangByPhoneBody = new BangByPhoneBody(code, account, bindTag);
                        mPresenter.bindByPhone(bangByPhoneBody);
                    } else {
                        if (!cbPermiss.isChecked()) {
                            showToast("请先阅读并且同意服务使用协议");
                        } else {
                            loadingDialog.show();
                            LoginByPhoneBody loginByPhoneBody = new LoginByPhoneBody(code, account, areaCode);
                            mPresenter.loginByPhone(loginByPhoneBody);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        initUserRule();
        etAccount.requestFocus();

        // The switch shows checked when the release server is in use. Example: currentServer equal
        // to releaseServer gives debug false, so the release URL is applied and the switch is
        // checked; unchecking it later calls switchServer(true).
        if (BaseApplication.isDebug) {
            boolean debug = BaseApplication.currentServer != BaseApplication.releaseServer;
            switchServer(debug);
            swichDebug.setVisibility(View.VISIBLE);
            swichDebug.setChecked(!debug);
            swichDebug.setOnCheckedChangeListener((buttonView, isChecked) -> switchServer(!isChecked));
        }

        // The result reaches onCountryLoaded, which ignores it.
        mPresenter.loadCountryList();
    }

    /**
     * Rewrites the shared base URL field, so the choice applies to every later request built from
     * it, not just this screen.
     */
    public final void switchServer(boolean isDebug) {
        if (isDebug) {
            swichDebug.setText("测试服");
            BaseHttpUrl.BaseURL.baseUrl = BaseHttpUrl.getBaseUrl(BaseApplication.testServer);
        } else {
            swichDebug.setText("正式服");
            BaseHttpUrl.BaseURL.baseUrl = BaseHttpUrl.getBaseUrl(BaseApplication.releaseServer);
        }
    }

    @Override
    public void onLoginSuccess(LoginData baseData) {
        // The loading dialog stays up here. It is dismissed only when the user details load in
        // onUserDetailLoaded or an error callback runs.
        saveToken(baseData.getData().getToken());
    }

    /**
     * Common finish for phone login, quick login and bind. The token is set in memory, persisted
     * and announced to the application before the three follow-up loads start; the user info
     * result is what completes the login.
     */
    public final void saveToken(String token) {
        BaseApplication.token = token;
        SharedPreferenceUtil.put(MyApplication.getInstance(), "token", token);
        MyApplication.getInstance().onTokenUpdated();
        mPresenter.loadUserInfo();
        mPresenter.loadWebToken();
        mPresenter.loadFestivalAd();
    }

    @Override
    public void onQuickLoginSuccess(LoginData baseData) {
        saveToken(baseData.getData().getToken());
    }

    public final void startLogin(String code) {
        loadingDialog.show();
        mPresenter.loginByThirdParty(code);
    }

    /**
     * Receives the WeChat auth result on the main thread. The code is kept in loginCode even on
     * failure, and only a success starts the third-party login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginEvent(WxLoginEvent wxLoginEvent) {
        loginCode = wxLoginEvent.loginCode;
        if (wxLoginEvent.loginSuc) {
            startLogin(loginCode);
        } else {
            showToast("登录失败");
        }
    }

    @Override
    public void onSendCodeSuccess(BaseData baseData) {
        // Passing false disables the send link, and the countdown then relabels it each second.
        setCountDownEnabled(false);
        startCountDown();
        showToast("发送成功");
    }

    /**
     * True restores the default label and black text and re-enables the link. False only disables
     * it and leaves the text to the countdown.
     */
    public final void setCountDownEnabled(boolean isDisable) {
        if (isDisable) {
            tvGetVerifyCode.setText("获取验证码");
            tvGetVerifyCode.setTextColor(Color.parseColor("#000000"));
            tvGetVerifyCode.setEnabled(true);
        } else {
            tvGetVerifyCode.setEnabled(false);
        }
    }

    public final void startCountDown() {
        if (countDownTimer == null) {
            // Sixty seconds in one-second ticks. onTick shows whole seconds left because of
            // integer division: 59400 ms remaining shows 59.
            countDownTimer = new MyCountDownTimer(60 * 1000, 1000) {
                @Override
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    tvGetVerifyCode.setText(String.format("再次发送(%d)", millisUntilFinished / 1000));
                    tvGetVerifyCode.setTextColor(Color.parseColor("#b3b3b3"));
                }

                @Override
                public void onFinish() {
                    // Re-enables the link and drops the timer, so a later startCountDown creates a
                    // fresh one instead of restarting this finished instance.
                    setCountDownEnabled(true);
                    cancelTimer();
                    countDownTimer = null;
                }
            };
        }
        countDownTimer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginSuccessEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePhoneArea(ChangePhoneAreaEvent event) {
        numArea.setText(event.getArea());
        // Drops the first character of the area text and parses the rest, so "+82" gives 82. A
        // remainder that is not an integer throws NumberFormatException.
        areaCode = Integer.parseInt(event.getArea().substring(1));
    }

    @Override
    public void onDestroy() {
        // Cancelling first stops pending ticks from updating the code link after the screen is
        // torn down.
        cancelTimer();
        super.onDestroy();
    }

    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 显示提示信息
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @OnClick({R.id.btn_login, R.id.iv_left, R.id.tv_back, R.id.ll_wechat_login, R.id.num_area, R.id.tv_get_verify_code, R.id.tv_user_rule})
    public void onViewClicked(View view) {
        String account = etAccount.getText().toString().trim();
        String code = etVerifyCode.getText().toString().trim();
        // Account and code are read on every click, though only the login and code-request cases
        // use them.
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.iv_left:
                // Back posts getWindowEvent before closing. onUserDetailLoaded posts the same
                // event for returning users.
                EventBus.getDefault().post(new getWindowEvent());
                finish();
                break;
            case R.id.btn_login:
                if (account.isEmpty()) {
                    showToast("请输入手机号");
                    return;
                }
                if (code.isEmpty()) {
                    showToast("请输入验证码");
                    return;
                }
                if ("确认绑定".equals(btnLogin.getText().toString())) {
                    loadingDialog.show();
                    BangByPhoneBody bangByPhoneBody = new BangByPhoneBody(code, account, bindTag);
                    mPresenter.bindByPhone(bangByPhoneBody);
                } else {
                    if (!cbPermiss.isChecked()) {
                        showToast("请先阅读并且同意服务使用协议");
                    } else {
                        loadingDialog.show();
                        LoginByPhoneBody loginByPhoneBody = new LoginByPhoneBody(code, account, areaCode);
                        mPresenter.loginByPhone(loginByPhoneBody);
                    }
                }
                break;
            case R.id.ll_wechat_login:
                // WeChat login is gated on the agreement checkbox, like phone login. The request
                // only starts the external auth, and its result comes back through wxLoginEvent.
                if (!cbPermiss.isChecked()) {
                    showToast("请先阅读并且同意服务使用协议");
                } else {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    BaseApplication.wxApi.sendReq(req);
                }
                break;
            case R.id.num_area:
                startNewActivity(PhoneAreaActivity.class);
                break;
            case R.id.tv_get_verify_code:
                if (!TextUtils.isEmpty(account)) {
                    // The code request takes the area from the label text minus its first
                    // character, not from areaCode; the two stay in step only through
                    // changePhoneArea.
                    mPresenter.sendVerifyCode(new GetVerifyCodeBody(account, numArea.getText().toString().substring(1)));
                } else {
                    showToast("请输入手机号");
                }
                break;
            case R.id.tv_user_rule:
                final String title = getString(R.string.app_name) + "用户协议";
                // Opens the online agreement when a network is available and the copy bundled in
                // assets otherwise.
                if (NetWorkUtil.isNetworkConnected(getContext())) {
                    WebViewActivity.startSimple(getContext(), Constants.userAgreementUrl, title, true, false, "", "");
                } else {
                    WebViewActivity.startSimple(getContext(), "file:///android_asset/羊驼韩语用户服务协议.html",
                            title, true, false, "", "");
                }
                break;
        }
    }

    /**
     * 用户协议
     */
    public final void initUserRule() {
        // The stored value is "1" for checked and "0" for unchecked, with "0" as the default.
        // Because the listener is attached before the value is restored, setChecked(true) below
        // also writes "1" back.
        cbPermiss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferenceUtil.put(getContext(), "ruleVersion", "1");
                } else {
                    SharedPreferenceUtil.put(getContext(), "ruleVersion", "0");
                }
            }
        });
        Object ruleVersion = SharedPreferenceUtil.get(getContext(), "ruleVersion", "0");
        if ("1".equals(ruleVersion)) {
            cbPermiss.setChecked(true);
        }

        // Builds the rule text from four pieces: plain text, the clickable agreement, a plain
        // separator and the clickable privacy policy. Only pieces two and four get ClickableSpans.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Spannable connect1 = Spannable.Factory.getInstance().newSpannable("我阅读并且同意");
        Spannable connect2 = Spannable.Factory.getInstance().newSpannable("服务使用协议");
        Spannable connect3 = Spannable.Factory.getInstance().newSpannable(" 和 ");
        Spannable connect4 = Spannable.Factory.getInstance().newSpannable("隐私政策");
        connect1.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, connect1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        connect3.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, connect3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        connect2.setSpan(new ForegroundColorSpan(Color.parseColor("#3973FF")), 0, connect2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        connect4.setSpan(new ForegroundColorSpan(Color.parseColor("#3973FF")), 0, connect4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                final String title = getString(R.string.app_name) + "用户协议";
                if (NetWorkUtil.isNetworkConnected(getContext())) {
                    WebViewActivity.startSimple(getContext(), Constants.userAgreementUrl, title, true, false, "", "");
                } else {
                    WebViewActivity.startSimple(getContext(), "file:///android_asset/羊驼韩语用户服务协议.html",
                            title, true, false, "", "");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the link blue and drops the underline that ClickableSpan would otherwise
                // draw.
                ds.setColor(0xFF3973FF);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                final String title = getString(R.string.app_name) + "隐私政策";
                if (NetWorkUtil.isNetworkConnected(getContext())) {
                    WebViewActivity.startSimple(getContext(), Constants.privacyPolicyUrl, title, true, false, "", "");
                } else {
                    WebViewActivity.startSimple(getContext(), "file:///android_asset/羊驼韩语用户隐私声明.html",
                            title, true, false, "", "");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xFF3973FF);
                ds.setUnderlineText(false);
            }
        };
        connect2.setSpan(clickableSpan, 0, connect2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        connect4.setSpan(clickableSpan2, 0, connect4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(connect1);
        spannableStringBuilder.append(connect2);
        spannableStringBuilder.append(connect3);
        spannableStringBuilder.append(connect4);
        tvUserRule.setText(spannableStringBuilder);
        // LinkMovementMethod is what lets taps on the TextView reach the ClickableSpans; without
        // it the links only render.
        tvUserRule.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void openBindPhone(String code) {
        // Closes the dialog and hands the auth code to BindPhoneActivity under the "code" key.
        loadingDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        startActivityWithBundle(BindPhoneActivity.class, bundle);
    }

    @Override
    public void onBindSuccess(BindUserData base) {
        loadingDialog.dismiss();
        saveToken(base.getData().getToken());
    }

    @Override
    public void onLoginCodeError(int code, String msg) {
        // For code 10008 the screen restarts itself in bind mode. loginCode is copied before this
        // activity is finished, then passed as both the tag and msg extras, so initView sees
        // extras and sets bindTag to that code. Any other code just shows the message.
        if (code == 10008) {
            showToast("请先绑定手机号");
            String code1 = loginCode;
            finishActivityByClass(LoginActivity.class);
            startLoginActivity(this, code1, code1);
        } else {
            showToast(msg);
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onInterWebTokenLoaded(InterWebToken base) {
        DataPreferences.getInstance().setCourseSchoolToken(base.getData().getToken());
    }

    @Override
    public void onCountryLoaded(LoginCountryBean base) {
    }

    @Override
    public void onWarning(String errorMsg) {
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showToast(errorMsg);
        loadingDialog.dismiss();
    }

    @Override
    public void showLoginError(String error) {
        showToast(error);
        loadingDialog.dismiss();
    }

    @Override
    public void showRequestError(String msg) {
        loadingDialog.dismiss();
        showToast(msg);
    }

    @Override
    public void onFestivalAdLoaded(FestivalAdBean base) {
        // A reply without data leaves every FestivalAD value as it was.
        if (base.getData() == null) return;
        Constants.FestivalAD.prizeImage = base.getData().getPrizeImage();
        Constants.FestivalAD.jumpUrl = base.getData().getJumpUrl();
        Constants.FestivalAD.extendString = base.getData().getExtendString();

        // Appends the tracking parameters and leaves an open uid= at the end. A jump URL without
        // "type=" gets "?" if it has no query yet, or "&" if it has one, followed by the type and
        // uid parameters. A URL that already has "type=" only gets "&uid="; for example, one
        // ending in "?a=1&type=x" becomes "?a=1&type=x&uid=".
        if (!Constants.FestivalAD.jumpUrl.contains("type=")) {
            Constants.FestivalAD.jumpUrl = base.getData().getJumpUrl() + (Constants.FestivalAD.jumpUrl.contains("?") ? "&" : "?") + "type=alpacakorean&uid=";
        } else {
            Constants.FestivalAD.jumpUrl = base.getData().getJumpUrl() + "&uid=";
        }
        Constants.FestivalAD.miniprogramPath = base.getData().getMiniprogramPath();
        Constants.FestivalAD.prizeOpen = base.getData().getPrizeOpen();
        Constants.FestivalAD.button = base.getData().getButton();
    }

    @Override
    public void onUserDetailLoaded(UserDetailBean userDetailBean) {
        UserInfoUtils.saveUserInfos(this, userDetailBean.getData(), userDetailBean.getData().getNickName(),
                userDetailBean.getData().getIcon(), userDetailBean.getData().getUid(), userDetailBean.getData().getSex(),
                userDetailBean.getData().getCreateTime(), userDetailBean.getData().getIdol());
        // The push alias is built from Constants.User.userId, and its result callback is left
        // empty.
        PushAgent.getInstance(this).setAlias("userid_korean_" + Constants.User.userId, "WEIXIN", (isSuccess, message) -> {

        });
        loadingDialog.dismiss();

        // LoginSuccessEvent goes out first, then createTime decides the follow-up. An account
        // created more than one minute before now counts as returning and gets getWindowEvent. For
        // example, createTime 1,000,000 ms with now at 1,030,000 ms is within the minute, so the
        // welfare route opens when welfareSwitch is 0 and getWindowEvent is posted otherwise.
        EventBus.getDefault().post(new LoginSuccessEvent(userDetailBean));
        if (System.currentTimeMillis() > (userDetailBean.getData().getCreateTime() + 1 * 60 * 1000)) {
            EventBus.getDefault().post(new getWindowEvent());
        } else {
            if (Constants.AppConfig.welfareSwitch == 0) {
                //再走新手福利
                ARouter.getInstance().build("/Welfare/Welfare").navigation();
            } else {
                EventBus.getDefault().post(new getWindowEvent());
            }
        }
        finish();
    }

    @Override
    public LoadingDialog createLoadingDialog() {
        // Cancelable, so the user can close the dialog while a request is still pending.
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this)
                .setMessage("正在登陆...")
                .setShowMessage(true)
                .setCancelable(true);
        return builder.create();
    }

    /**
     * Starts this screen in bind mode: any extras make initView switch to the bind title and
     * button, and "tag" becomes bindTag.
     */
    public static void startLoginActivity(MvpBaseActivity activity, String code, String errorMsg) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", code);
        bundle.putString("msg", errorMsg);
        activity.startActivityWithBundle(LoginActivity.class, bundle);
    }
}
