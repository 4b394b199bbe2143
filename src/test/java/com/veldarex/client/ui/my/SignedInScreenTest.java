package com.veldarex.client.ui.my;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.veldarex.client.common.MyApplication;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

/**
 * The "my" screens' tests: the backend stand-in runs, and the seeded user u1 is signed in.
 */
public abstract class SignedInScreenTest {

    public ApiServer server;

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
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        MyApplication.getInstance().resetLoginState();
        Constants.User.uid = "";
    }

    /** A tap, and what it posts on the main looper. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where the answers are delivered, until the condition holds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
