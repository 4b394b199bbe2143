/*
 * Binds a phone number using a code passed in by the launching intent, then completes the login.
 * The code travels with the phone number and SMS code into the bind request. A successful bind
 * yields a token that saveToken stores before asking for the user detail. The detail reply saves
 * the profile, posts LoginSuccessEvent and closes the screen. Requesting a code starts a 60-second
 * countdown on the resend label, which onDestroy cancels.
 */
package com.veldarex.client.ui.login.bindphone;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.umeng.message.PushAgent;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.module.login.BindPhoneEntity;
import com.veldarex.client.module.login.LoginData;
import com.veldarex.client.module.netBody.GetVerifyCodeBody;
import com.client.ytkorean.user_welfare.ui.welfare.WelfrareActivity;
import com.veldarex.client.utils.CourseRefuelUtils;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneConstract.View {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.num_area)
    public TextView numArea;
    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.tv_iphone_connect_mid)
    public TextView tvIphoneConnectMid;
    @BindView(R.id.et_verify_code)
    public EditText etVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    public TextView tvGetVerifyCode;
    @BindView(R.id.btn_login)
    public Button btnLogin;

    /**
     * Holds the "code" intent extra, or null when it is absent; it is sent as-is in the bind
     * request.
     */
    public String code;
    public LoadingDialog loadingDialog;

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            code = extras.getString("code");
        }
    }

    @Override
    public LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(this)
                .setMessage("正在登陆...")
                .setShowMessage(true)
                .setCancelable(true)
                .create();
    }

    @Override
    public void initView() {
        loadingDialog = createLoadingDialog();
        etAccount.requestFocus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown before teardown so its ticks no longer write to the resend label.
        cancelCountDown();
        super.onDestroy();
    }

    /**
     * Stores the token in the static field and in shared preferences and notifies the application.
     * Only then does it request the user detail, whose reply arrives at onLoginSuccess or
     * showMessage.
     */
    public final void saveToken(String data) {
        BaseApplication.token = data;
        SharedPreferenceUtil.put(MyApplication.getInstance(), "token", data);
        MyApplication.getInstance().onTokenChanged();
        presenter.loadUserInfo();
    }

    public final void cancelCountDown() {
        // Cancelling leaves countDownTimer set; only onFinish clears it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public MyCountDownTimer countDownTimer;

    /**
     * Reuses the existing timer if one is set, otherwise builds one for 60000 ms ticking every
     * 1000 ms.
     */
    public final void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(60000, 1000) {

                @Override
                public void onFinish() {
                    applyVerifyButtonState(true);
                    cancelCountDown();
                    // Clearing the field makes the next startCountDown build a new timer.
                    countDownTimer = null;
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, truncated: with 59500 ms left the label shows 59.
                    tvGetVerifyCode.setText(String.format("再次发送(%d)", millisUntilFinished / 1000));
                    tvGetVerifyCode.setTextColor(Color.parseColor("#b3b3b3"));
                }
            };
        }
        countDownTimer.start();
    }

    @OnClick({R.id.iv_back, R.id.tv_get_verify_code, R.id.btn_login})
    public void onViewClicked(View view) {
        // Both fields are read and trimmed on every click, including the back button.
        String account = etAccount.getText().toString().trim();
        String veryCode = etVerifyCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_verify_code:
                if (!TextUtils.isEmpty(account)) {
                    // The code request always uses the country code string "0086"; the area label
                    // is not read.
                    presenter.sendVerifyCode(new GetVerifyCodeBody(account, "0086"));
                } else {
                    showToast("请输入手机号");
                }
                break;
            case R.id.btn_login:
                if (TextUtils.isEmpty(account)) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(veryCode)) {
                    showToast("请输入验证码");
                    return;
                }
                // The dialog is shown only after both inputs pass the empty checks. showBindError,
                // or showMessage after the detail load, dismisses it.
                loadingDialog.show();
                // Built from 86, the trimmed code, the trimmed phone and the intent code, in that
                // argument order.
                BindPhoneEntity bang = new BindPhoneEntity(86, veryCode, account, code);
                presenter.bindPhone(bang);
                break;
        }
    }

    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    public void onBindSuccess(LoginData data) {
        // The bind reply carries the session token; saving it starts the user-detail request.
        saveToken(data.getData().getToken());
    }

    /**
     * True resets the label to its idle text and black colour and enables it. False only disables
     * it, leaving text and colour to the countdown ticks.
     */
    public final void applyVerifyButtonState(boolean running) {
        if (running) {
            tvGetVerifyCode.setText("获取验证码");
            tvGetVerifyCode.setTextColor(Color.parseColor("#000000"));
            tvGetVerifyCode.setEnabled(true);
        } else {
            tvGetVerifyCode.setEnabled(false);
        }
    }

    @Override
    public void onVerifyCodeSent(BaseData data) {
        // The label is disabled before the countdown starts, which blocks another send while it
        // runs.
        applyVerifyButtonState(false);
        startCountDown();
        showToast("发送成功");
    }

    @Override
    public void showBindError(String message) {
        loadingDialog.dismiss();
        showToast(message);
    }

    @Override
    public void onLoginSuccess(UserDetailBean bean) {
        UserInfoUtils.saveUserInfos(this,
                bean.getData(),
                bean.getData().getNickName(),
                bean.getData().getIcon(),
                bean.getData().getUid(),
                bean.getData().getSex(),
                bean.getData().getCreateTime(),
                bean.getData().getIdol()
        );
        // Registers a push alias built from Constants.User.userId; the result callback does
        // nothing.
        PushAgent.getInstance(BindPhoneActivity.this).setAlias(
                "userid_korean_" + Constants.User.userId, "WEIXIN", (b, s) ->
                {
                });
        loadingDialog.dismiss();
        EventBus.getDefault().post(new LoginSuccessEvent(bean));
        CourseRefuelUtils.execute(this);
        // account created within the last minute
        if (System.currentTimeMillis() <= bean.getData().getCreateTime() + 60 * 1000) {
            // For example, with createTime T in milliseconds, a check at T + 30000 opens the
            // welfare screen and one at T + 90000 does not.
            WelfrareActivity.start(getContext(), 0, "", "");
        }
        // The screen closes whether or not the welfare screen was opened.
        finish();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // Also reached when the user-detail load fails, so the dialog from the bind is dismissed
        // there too.
        loadingDialog.dismiss();
    }

    @Override
    public void showVerifyCodeError(String message) {
        // Code request failures only toast; they neither call applyVerifyButtonState nor start the
        // countdown.
        showToast(message);
    }
}
