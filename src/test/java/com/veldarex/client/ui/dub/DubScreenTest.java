package com.veldarex.client.ui.dub;

import static com.veldarex.client.ui.Screens.forgetOverlayMonitor;
import static com.veldarex.client.ui.Screens.showStepping;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.veldarex.client.common.MyApplication;

import backend.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The dubbing screens' tests: the backend stand-in runs and the seeded user u1 is signed in. The
 * main looper runs in steps of time, task by task, since a refresh animation posts its next frame
 * at once and the looper never gets idle while it runs.
 */
public abstract class DubScreenTest {

    public ApiServer server;
    /** The screens a test opened: at its end they stop hearing events, so no later test reaches them. */
    public static final List<Activity> opened = new ArrayList<>();

    @Before
    public void signIn() {
        server = ApiServer.startForApp();
        BaseApplication.token = server.login("u1");
        MyApplication.getInstance().onTokenUpdated();
        Constants.User.uid = "u1";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileDownloader's service (in the app's process), which the system would start
        FileDownloader.setup(app);
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
    }

    @After
    public void signOut() {
        pass(20);
        server.stop();
        MyApplication.getInstance().resetLoginState();
        Constants.User.uid = "";
        EventBus.getDefault().removeAllStickyEvents();
        for (Activity screen : opened) {
            if (EventBus.getDefault().isRegistered(screen)) {
                EventBus.getDefault().unregister(screen);
            }
        }
        opened.clear();
        forgetOverlayMonitor();
    }

    /** Starts the screen the way the system does, without running the looper (pass runs it). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = showStepping(Robolectric.buildActivity(screen, intent));
        opened.add(activity);
        return activity;
    }

    /** Lets this much time pass on the main looper, running what falls due (a refresh frame closes in about a second). */
    public static void pass(int millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < millis / 20; i++) {
            for (int j = 0; j < 100 && !looper.isIdle(); j++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        }
    }

    /** Runs the main looper, where the answers are delivered, until the condition holds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            pass(20);
            Thread.yield();
        }
    }

    public static void click(View view) {
        view.performClick();
        pass(20);
    }
}
