package com.veldarex.client.ui.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.ui.Screens;
import com.veldarex.client.ui.main.MainActivity;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The "my" screens' tests: the backend stand-in runs, and the seeded user u1 is signed in.
 */
public abstract class SignedInScreenTest {

    public ApiServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void signIn() {
        server = ApiServer.startForApp();
        BaseApplication.token = server.login("u1");
        MyApplication.getInstance().onTokenUpdated();
        Constants.User.uid = "u1";
    }

    @After
    public void signOut() {
        // ButterKnife's click debouncing re-enables clicks in a posted runnable
        frames(2);
        // destroyed screens leave EventBus and end their requests, so none reaches the next test
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the test itself
            }
        }
        server.stop();
        MyApplication.getInstance().resetLoginState();
        Constants.User.uid = "";
    }

    /** The screen started by this intent (null: by its class), created, started and resumed. */
    public <A extends Activity> ActivityController<A> start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        // a refresh that the main screen starts (at start, after a log-out) never ends while setup() idles
        A screen = Screens.showStepping(controller);
        if (screen instanceof MainActivity) {
            Screens.awaitHomeLoaded((MainActivity) screen);
        }
        frames(2);
        started.add(controller);
        return controller;
    }

    public <A extends Activity> A open(Class<A> type, Intent intent) {
        return start(type, intent).get();
    }

    /** A tap, and what it posts on the main looper. */
    public static void click(View view) {
        view.performClick();
        frames(2);
    }

    /** Picks a row of the list in the dialog shown last (the app's SelectDialog). */
    public static void choose(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, position, position);
        frames(2);
    }

    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper frame by frame: what is due now, then 16 ms on the clock (a scroll
     * animation reposts itself until the clock has moved on, so idle() would not return).
     */
    public static void frames(int count) {
        for (int f = 0; f < count; f++) {
            for (int i = 0; i < 1000 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
    }

    /** Runs the main looper, where the answers are delivered, until the condition holds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            frames(1);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
