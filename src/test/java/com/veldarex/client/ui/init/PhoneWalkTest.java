package com.veldarex.client.ui.init;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.widgets.guideview.Guide;
import com.veldarex.client.R;
import com.veldarex.client.ui.Screens;
import com.veldarex.client.ui.main.MainActivity;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The first screens on a phone of 360 by 740 dp, drawn natively, followed by touch from the launcher: the privacy
 * pop-up, the guide, each bottom tab and the sign-in screen. Each control or text shown has a size, lies on the
 * screen (or in its list) and is what a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
// native graphics take a sandbox of their own, where AppContext's library (loaded by the other sandboxes) is not
// loaded again: Robolectric passes over loadLibrary in the classes it instruments
@Config(qualifiers = "w360dp-h740dp", instrumentedPackages = "com.veldarex.client.base")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        server = ApiServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void everyControlFromTheStartHasASizeAndTakesATouch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity init = Robolectric.buildActivity(InitActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View privacy = shadowOf(app).getLatestPopupWindow().getContentView();
        check(privacy.getRootView());
        touch(privacy.findViewById(R.id.tv_submit));

        Activity guide = open(next(init));
        ViewPager pages = guide.findViewById(R.id.mViewPager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        check(guide.getWindow().getDecorView());
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                touch(pages.getChildAt(i).findViewById(R.id.tv_begin));
            }
        }

        Intent toMain = next(guide);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Screens.showStepping(Robolectric.buildActivity(MainActivity.class, toMain));
        Screens.awaitHomeLoaded(main);
        int[] buttons = {R.id.rb_recommend, R.id.rb_course, R.id.bt_circle, R.id.rb_fifty_tones, R.id.rb_my};
        for (int tab = 0; tab < buttons.length; tab++) {
            touch(main.findViewById(buttons[tab]));
            Screens.settle(main);
            assertEquals(tab, main.mViewPager.getCurrentItem());
            dismissGuide(main);
            check(main.getWindow().getDecorView());
        }

        // not signed in: the one-key sign-in (none without a SIM card) hands on to the code sign-in
        touch(main.findViewById(R.id.rl_user_info));
        Activity oneKey = open(next(main));
        check(open(next(oneKey)).getWindow().getDecorView());
    }

    /** The first-start guide over the "my" tab goes at a touch, as its layer does. */
    private static void dismissGuide(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        View top = content.getChildAt(content.getChildCount() - 1);
        if (top.getClass().getEnclosingClass() == Guide.class) {
            touch(top);
        }
    }

    private static Activity open(Intent intent) {
        try {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        Screens.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A finger down and up at the view's centre, in its window; what it starts runs (stepping, as a list may refresh). */
    private static void touch(View view) {
        nextFrame(view.getRootView());
        assertEquals(description(view), List.of(), faults(view.getRootView(), view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.awaitStepping(() -> shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static void check(View root) {
        nextFrame(root);
        List<String> faults = new ArrayList<>();
        collect(root, root, faults);
        assertEquals(List.of(), faults);
    }

    private static void collect(View root, View view, List<String> out) {
        if (!view.isShown() || view.getParent() instanceof ViewPager && view.getLeft() != ((View) view.getParent()).getScrollX()) {
            return;
        }
        if (view.isClickable() || view instanceof TextView && ((TextView) view).length() > 0) {
            out.addAll(faults(root, view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(root, ((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Runs the looper (stepping, as a list may be scrolling) until the window has laid out what changed. */
    private static void nextFrame(View root) {
        Screens.awaitStepping(() -> !root.isLayoutRequested());
    }

    /** What keeps a user from the control: no size, no face, off the screen, or another view over its centre. */
    private static List<String> faults(View root, View view) {
        Rect shown = new Rect();
        String name = description(view);
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return List.of(name + " is " + view.getWidth() + "x" + view.getHeight());
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() == null && view.getBackground() == null) {
            return List.of(name + " shows nothing");
        }
        boolean visible = view.getGlobalVisibleRect(shown);
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        if (!inList(view) && (!visible || !screen.contains(shown))) {
            return List.of(name + " is off the screen at " + shown);
        }
        View hit = visible && view.isClickable() ? hit(root, shown.centerX(), shown.centerY()) : view;
        if (hit != null && hit != view && !within(view, hit) && !within(hit, view)) {
            return List.of(name + " is under " + description(hit));
        }
        return List.of();
    }

    private static boolean inList(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof RecyclerView || p instanceof AbsListView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static boolean within(View outer, View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p == outer) {
                return true;
            }
        }
        return false;
    }

    /** The view that takes a touch at the point: the topmost clickable one, as touches are handed down. */
    private static View hit(View view, int x, int y) {
        Rect shown = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static String description(View view) {
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
        return view instanceof TextView ? id + " \"" + ((TextView) view).getText() + "\"" : id;
    }
}
