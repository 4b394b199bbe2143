/*
 * Signs in by each login path against an `ApiServer` and checks the token, the stored user and the
 * screen that follows. The code login types a phone, asks for a code and reads back the code the
 * server recorded through `sentCode`. The one-key path is steered by `OneKeyLoginSdk.simNumber`,
 * and WeChat's answer is fed in through `Screens.answerFromWeChat`. RxJava scheduler hooks, the
 * SIM number and the application's login state are global, so `stop` resets each of them after
 * every test.
 */
package com.veldarex.client.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.user_welfare.WelfareTest;
import com.client.ytkorean.user_welfare.ui.welfare.WelfrareActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.ui.Screens;
import com.veldarex.client.ui.login.bindphone.BindPhoneActivity;
import com.veldarex.client.ui.login.onekey.OneLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.ApiServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import onekey.OneKeyLoginSdk;

/**
 * Signing in by the carrier's one-key token (or falling back to the code login), by a
 * phone and the code the server sent, and by WeChat with a phone bound afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * JUnit builds a new instance per test method, so each test gets its own server, closed in
     * `stop`.
     */
    private final ApiServer server = ApiServer.startForApp();

    @After
    public void stop() {
        // Removes the io scheduler handler one test installs; left in place it would keep holding
        // later tests' `getUserDetail` work.
        RxJavaPlugins.reset();
        // A null number is what makes the one-key screen fall back to the code login, so a number
        // set by one test must not reach the next.
        OneKeyLoginSdk.simNumber = null;
        MyApplication.getInstance().resetLoginState();
        server.stop();
    }

    /** The login screen as the one-key fallback opens it, with the agreement accepted. */
    private LoginActivity loginScreen() {
        // `setup()` takes the activity through create, start and resume before it is returned.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        screen.cbPermiss.setChecked(true);
        return screen;
    }

    @Test
    public void phoneAndSentCodeLogIn() {
        LoginActivity screen = loginScreen();
        screen.etAccount.setText("13900000001");
        screen.tvGetVerifyCode.performClick();
        // The code is sent asynchronously, so the test waits until the server has one recorded for
        // this phone before typing it.
        WelfareTest.await(() -> server.sentCode("13900000001") != null);
        screen.etVerifyCode.setText(server.sentCode("13900000001"));
        screen.btnLogin.performClick();
        // Finishing marks a completed login; the token must then be set and equal the value saved
        // in preferences.
        WelfareTest.await(screen::isFinishing);
        assertFalse(BaseApplication.token.isEmpty());
        assertEquals(BaseApplication.token, SharedPreferenceUtil.get(screen, "token", ""));
        // The new account's nickname ends with the phone's last four digits: 0001 for 13900000001,
        // matching 0003 and 0004 in the one-key tests.
        assertEquals("用户0001", Constants.User.nickName);
        // a new account goes on to the welfare questionnaire
        assertEquals("com.client.ytkorean.user_welfare.ui.welfare.QuestionActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyPhoneOrWrongCodeDoNotLogIn() {
        LoginActivity screen = loginScreen();
        screen.etVerifyCode.setText("123456");
        screen.btnLogin.performClick();
        // An empty phone is refused at once with a toast, before any request.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Runs the main looper's queued work so the first attempt has settled before the second
        // begins.
        shadowOf(Looper.getMainLooper()).idle();
        screen.etAccount.setText("13900000002");
        screen.tvGetVerifyCode.performClick();
        WelfareTest.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Chooses a code that cannot match the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        screen.etVerifyCode.setText("000000".equals(server.sentCode("13900000002")) ? "111111" : "000000");
        screen.btnLogin.performClick();
        WelfareTest.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(BaseApplication.token.isEmpty());
    }

    @Test
    public void pickedCountryCodeIsSent() {
        LoginActivity login = loginScreen();
        login.numArea.performClick();
        Intent pick = shadowOf(login).getNextStartedActivity();
        PhoneAreaActivity areas = Robolectric.buildActivity(PhoneAreaActivity.class, pick).setup().get();
        // Waits for the five area rows; tapping position 1 must put "+82" on the login screen and
        // set its `areaCode` to 82.
        WelfareTest.await(() -> areas.rvArea.getChildCount() == 5);
        areas.rvArea.findViewHolderForAdapterPosition(1).itemView.performClick();
        WelfareTest.await(() -> "+82".equals(login.numArea.getText().toString()));
        assertEquals(82, login.areaCode);
    }

    @Test
    public void oneKeyTokenLogsIn() {
        // With a number set, the one-key SDK yields a token for that phone instead of failing.
        OneKeyLoginSdk.simNumber = "13900000003";
        OneLoginActivity screen = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        WelfareTest.await(screen::isFinishing);
        assertEquals("用户0003", Constants.User.nickName);
        // The stored user id must be the uid of the users row holding this phone, so the token
        // signed in that account.
        assertEquals(Constants.User.userId, server.db.find("users", "phone", "13900000003").get("uid").getAsString());
    }

    @Test
    public void aFailedFestivalAdLeavesTheOneKeyLoginRunning() {
        OneKeyLoginSdk.simNumber = "13900000004";
        // The festival ad request fails with an `ApiError` whose message is expected as a toast,
        // not as an end to the login.
        server.get("api/init/festivalAd", c -> {
            throw new ApiServer.ApiError("暂无活动");
        });
        // the user's details are asked for only when the test lets them go
        TestScheduler held = new TestScheduler();
        // Walks the calling stack and returns the `TestScheduler` only for work scheduled from
        // within `getUserDetail`; every other io task keeps the real scheduler, so just the
        // details request stays queued.
        RxJavaPlugins.setIoSchedulerHandler(io -> Arrays.stream(new Throwable().getStackTrace())
                .anyMatch(call -> call.getMethodName().equals("getUserDetail")) ? held : io);
        OneLoginActivity screen = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        // Waiting for either outcome keeps an early finish from hanging the wait; the assertion
        // below tells the two apart.
        WelfareTest.await(() -> screen.isFinishing() || "暂无活动".equals(ShadowToast.getTextOfLatestToast()));
        // the ad's message is shown, and the screen waits for the user's details
        assertFalse(screen.isFinishing());
        // Running the held actions releases the details request, after which the screen completes
        // the login.
        held.triggerActions();
        WelfareTest.await(screen::isFinishing);
        assertEquals("用户0004", Constants.User.nickName);
    }

    @Test
    public void withoutSimOneKeyFallsBackToCodeLogin() {
        // `stop` left `simNumber` null, so this run has no SIM.
        Activity screen = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        WelfareTest.await(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(BaseApplication.token.isEmpty());
    }

    @Test
    public void weChatAccountBindsPhone() {
        LoginActivity login = loginScreen();
        login.llWechatLogin.performClick();
        // Tapping WeChat starts no screen; the flow waits for WeChat's answer.
        assertNull(shadowOf(login).getNextStartedActivity());
        // WeChat hands back its code once the user agreed
        SendAuth.Resp agreed = new SendAuth.Resp();
        // The server stores the WeChat account under openId "wx_" followed by this code, as the
        // final check's wx_wx-code-1 shows.
        agreed.code = "wx-code-1";
        Bundle answer = new Bundle();
        agreed.toBundle(answer);
        Screens.answerFromWeChat(answer);
        // `peek` leaves the intent in place so the next line can take it.
        WelfareTest.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());

        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        screen.etAccount.setText("13800000002");
        screen.tvGetVerifyCode.performClick();
        WelfareTest.await(() -> server.sentCode("13800000002") != null);
        screen.etVerifyCode.setText(server.sentCode("13800000002"));
        screen.btnLogin.performClick();
        WelfareTest.await(screen::isFinishing);
        // Phone 13800000002 belongs to u2, so binding it signs in u2 and links the WeChat
        // account's row to u2.
        assertEquals("u2", Constants.User.userId);
        assertEquals("u2", server.db.find("wxAccounts", "openId", "wx_wx-code-1").get("uid").getAsString());
    }
}
