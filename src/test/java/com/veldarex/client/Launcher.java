package com.veldarex.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veldarex.client.ui.Screens;
import com.veldarex.client.ui.main.MainActivity;

import backend.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric, its Android host here (README: "Start"). The host's part only:
 * the backend stand-in starts on 127.0.0.1 (the app.api.url setting points the app at it),
 * Robolectric creates the Application that the manifest names, the MAIN/LAUNCHER activity starts
 * from its intent, and each screen is printed (activity, visible texts, a pop-up on top).
 * A first run stops at the privacy pop-up; with -Dstart.agree=true (or the argument "agree") the
 * launcher agrees, as a user would, and follows the app to the guide, taps "开始" on its last
 * page and prints the main screen's tab 0.
 */
public class Launcher {

    public static void main(String[] args) {
        if (java.util.Arrays.asList(args).contains("agree")) {
            System.setProperty("start.agree", "true");
        }
        System.out.println("Backend stand-in: " + ApiServer.startForApp().url());
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application started: " + app.getClass().getName());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = open(launch);
            if (!Boolean.getBoolean("start.agree")) {
                return;
            }
            PopupWindow privacy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            System.out.println("-- agreeing to the privacy terms");
            privacy.getContentView().findViewById(R.id.tv_submit).performClick();
            screen = open(next(screen));
            ViewPager guide = screen.findViewById(R.id.mViewPager);
            if (guide != null) {
                guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("-- guide page " + guide.getAdapter().getCount() + ", tapping \"开始\"");
                guide.findViewById(R.id.tv_begin).performClick();
                screen = open(next(screen));
            }
        }

        /** Starts the activity that the intent names and prints what it shows. */
        private static Activity open(Intent intent) throws ClassNotFoundException {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new ClassNotFoundException(name + " is not in this build yet (pom.xml <excludes>)", e);
            }
            Activity activity;
            if (type == MainActivity.class) {
                // its home tab's refresh animates on the clock: run it to its end
                activity = Screens.showStepping(Robolectric.buildActivity(type, intent));
                Screens.awaitHomeLoaded((MainActivity) activity);
            } else {
                activity = Robolectric.buildActivity(type, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
            }
            print(activity);
            return activity;
        }

        /** Lets the app run (its requests, timers) until the screen starts the next one. */
        private static Intent next(Activity from) throws InterruptedException {
            for (int i = 0; i < 150; i++) {
                Intent intent = shadowOf(from).getNextStartedActivity();
                if (intent != null) {
                    return intent;
                }
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            throw new IllegalStateException(from.getClass().getSimpleName() + " opened no screen");
        }

        private static void print(Activity activity) {
            System.out.println("Screen: " + activity.getClass().getName());
            ViewPager pager = activity.findViewById(R.id.view_pager);
            if (pager == null) {
                pager = activity.findViewById(R.id.mViewPager);
            }
            if (pager != null && pager.getAdapter() instanceof FragmentStatePagerAdapter) {
                Fragment tab = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
                System.out.println("  tab " + pager.getCurrentItem() + ": " + tab.getClass().getName() + " " + texts(tab.getView(), null));
            } else if (pager != null) {
                System.out.println("  page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount());
            }
            System.out.println("  texts: " + texts(activity.getWindow().getDecorView(), pager));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                System.out.println("  pop-up: " + texts(popup.getContentView(), null));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView(), null));
            }
        }

        /** The texts shown under root, but for those under skip. */
        private static List<String> texts(View root, View skip) {
            List<String> out = new ArrayList<>();
            if (root instanceof TextView && root.isShown() && ((TextView) root).getText().length() > 0) {
                out.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup && root != skip) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) root).getChildAt(i), skip));
                }
            }
            return out;
        }
    }
}
