package com.veldarex.client.ui.community;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.veldarex.client.R;

import backend.ApiServer;
import cn.finalteam.galleryfinal.GalleryFinal;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the community tests share: the backend stand-in with a user signed in, waiting for the
 * app's answers, a screen to hold a fragment, picking a picture, reading an uploaded file back,
 * and finding a text on a screen.
 */
public final class CommunityTesting {

    private CommunityTesting() {
    }

    /** A fresh server (seed data) with uid signed in, as the login screens leave the app. */
    public static ApiServer serverWithUser(String uid) {
        ApiServer server = ApiServer.startForApp();
        BaseApplication.token = server.login(uid);
        Constants.User.uid = uid;
        Constants.User.userId = uid;
        return server;
    }

    public static void signOut(ApiServer server) {
        server.stop();
        BaseApplication.token = "";
        Constants.User.uid = "";
        Constants.User.userId = "";
    }

    /**
     * Runs the main looper (where answers and posted work arrive) one task at a time, its clock
     * moving on between tasks as on a device, until the condition holds. (The pull-to-refresh
     * animates by posting itself again at once until its time is up, so it needs the clock to
     * move while it runs.)
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("not in time", System.currentTimeMillis() < end);
            step();
        }
        // then the screen settles (its layout and the pull-to-refresh closing): 2 s of its clock
        for (int i = 0; i < 500; i++) {
            step();
        }
    }

    private static void step() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        ShadowSystemClock.advanceBy(Duration.ofMillis(4));
        if (main.isIdle()) {
            Thread.yield();
        } else {
            main.runOneTask();
        }
    }

    /** A screen of the app's kind (MvpBaseActivity, as MainActivity is) for a fragment alone. */
    public static class Host extends MvpBaseActivity<MvpPresenter> {
        @Override
        public MvpPresenter createPresenter() {
            return null;
        }
    }

    /** A visible screen with the fragment in it, as a tab of the main screen holds it. */
    public static <T extends Fragment> T host(T fragment) {
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Picks the file in the sheet that the tap on the picture cell opens: "album", then the file. */
    public static void pickFromAlbum(View cell, File file) {
        GalleryFinal.choose(file);
        cell.performClick();
        ListView sources = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        sources.performItemClick(sources.getChildAt(1), 1, 1);
    }

    /** What the server serves at url, as text. */
    public static String served(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view of the type under root (root itself included), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a shown TextView under root has exactly this text. */
    public static boolean showsText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
