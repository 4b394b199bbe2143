package com.veldarex.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.veldarex.client.ui.main.MainActivity;
import com.veldarex.client.ui.recommend.RecommendFragment;
import com.veldarex.client.ui.recommend.popular.RecommendPopularFragment;
import com.veldarex.client.utils.VideoPlayerButtonInjector;
import com.veldarex.client.wxapi.WXEntryActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the screen tests share: waiting for the backend's answers, WeChat's answers, laying out a
 * list, clicking.
 */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper (where the answers are delivered) until the condition holds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /**
     * The same for screens that pull to refresh: a refresh animation posts its next frame at once,
     * so the looper runs one task at a time while the clock moves on, which lets it end.
     */
    public static void awaitStepping(BooleanSupplier done) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            if (main.isIdle()) {
                Thread.yield();
            } else {
                main.runOneTask();
            }
        }
    }

    /**
     * Starts the screen up to visible without running the looper (setup() would, and a refresh
     * it starts then never ends): awaitStepping runs it on.
     */
    public static <A extends Activity> A showStepping(ActivityController<A> screen) {
        A activity = screen.create().start().postCreate(null).resume().get();
        activity.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        ReflectionHelpers.setField(activity, "mDecor", activity.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "makeVisible");
        return activity;
    }

    /**
     * Runs the main screen on until its home tab has loaded and every pull-to-refresh frame on it is
     * back at rest (status INIT): idle() while a frame scrolls would not return.
     */
    public static void awaitHomeLoaded(MainActivity main) {
        awaitStepping(() -> {
            RecommendFragment tab = (RecommendFragment) main.fragments.get(0);
            RecommendPopularFragment home = tab.fragments == null ? null : (RecommendPopularFragment) tab.fragments.get(0);
            return home != null && home.items != null && !home.refreshing && atRest(main.getWindow().getDecorView());
        });
    }

    /** Steps the clock until every pull-to-refresh frame on the screen is at rest and nothing is due. */
    public static void settle(Activity screen) {
        awaitStepping(() -> atRest(screen.getWindow().getDecorView()) && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static boolean atRest(View view) {
        if (view instanceof PtrFrameLayout) {
            return ((Number) ReflectionHelpers.getField(view, "mStatus")).intValue() == 1;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!atRest(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A test whose clock went past the app's first 2 s started the video overlay monitor, which
     * the process starts once: forgotten, so a later test's app starts it again.
     */
    public static void forgetOverlayMonitor() {
        ReflectionHelpers.setStaticField(VideoPlayerButtonInjector.class, "isInjected", false);
    }

    /**
     * Hands WeChat's answer (a Resp's or Req's bundle) to the app as the WeChat app does: an intent
     * to the app's WeChat entry screen, which then runs.
     */
    public static void answerFromWeChat(Bundle answer) {
        Application app = RuntimeEnvironment.getApplication();
        answer.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = answer;
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        // it answers and finishes in onCreate; the looper is not run (a screen may be refreshing)
        Robolectric.buildActivity(WXEntryActivity.class, intent).create();
    }

    /** Lays the view out on a phone-sized screen, so a list makes its rows. */
    public static <V extends View> V layout(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** Clicks the view and lets the click's work run (a bound click takes one click per frame). */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A WeChat app installed (not the real one: the SDK checks its signature and answers false);
     * the requests that the app hands the served SDK are kept.
     */
    public static List<SendMessageToWX.Req> wechat() {
        PackageInfo mm = new PackageInfo();
        mm.packageName = "com.tencent.mm";
        mm.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mm);
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        IWXAPI sdk = BaseApplication.wxApi;
        BaseApplication.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            if (m.getName().equals("sendReq")) {
                sent.add((SendMessageToWX.Req) a[0]);
            }
            return m.invoke(sdk, a);
        });
        return sent;
    }
}
