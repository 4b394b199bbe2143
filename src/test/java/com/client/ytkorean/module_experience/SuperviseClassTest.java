package com.client.ytkorean.module_experience;

import static com.client.ytkorean.module_experience.CourseTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.module_experience.ui.experience.supervise.SuperviseActivity;
import com.client.ytkorean.module_experience.ui.experience.supervise.adapter.SuperviseTabAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.ApiServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * A supervised class (opened with its id, as the course tab's card does) loads its schedule
 * tab and its service tab, also when the class arrives before the tabs' pages are made.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperviseClassTest {

    private ApiServer server;
    private final TestScheduler io = new TestScheduler();

    @Before
    public void start() {
        server = ApiServer.startForApp();
        // requests wait until the test lets them go
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    }

    @After
    public void stop() {
        RxJavaPlugins.reset();
        server.stop();
    }

    @Test
    public void scheduleAndServiceTabsLoad() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SuperviseActivity.class).putExtra("id", 1);
        ActivityController<SuperviseActivity> opening = Robolectric.buildActivity(SuperviseActivity.class, open).create().start().postCreate(null).resume();
        SuperviseActivity screen = opening.get();
        // the class arrives before the pager's first layout, where it makes its two pages
        io.triggerActions();
        await(() -> screen.classBean != null);
        opening.visible();
        await(() -> screen.tabFragment.getView() != null && screen.serviceFragment.getView() != null);
        assertEquals(2, screen.mCustomSlidingTabLayout.getTabCount());

        // 课表: the titles, and a nav button per stage that jumps to its title
        assertEquals(4, screen.tabFragment.rvTabClass.getAdapter().getItemCount());
        assertEquals("冲刺", screen.tabFragment.rbTab4.getText().toString());
        assertEquals(3, (int) screen.tabFragment.tabPositions.get(3));
        // a touch on a stage's title row opens its lessons
        RecyclerView list = screen.tabFragment.rvTabClass;
        SuperviseTabAdapter.ViewHolder stage = (SuperviseTabAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        Rect row = new Rect();
        stage.rlChange.getDrawingRect(row);
        list.offsetDescendantRectToMyCoords(stage.rlChange, row);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.centerX(), row.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.centerX(), row.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, stage.rvZhankai.getVisibility());

        // 服务: one picture per service image
        screen.mCustomSlidingTabLayout.setCurrentTab(1);
        screen.mViewPager.setCurrentItem(1);
        assertEquals(2, screen.serviceFragment.rlImage.getChildCount());
    }

    @Test
    public void anUnknownClassShowsTheServersMessage() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SuperviseActivity.class).putExtra("id", 99);
        SuperviseActivity screen = Robolectric.buildActivity(SuperviseActivity.class, open).setup().get();
        io.triggerActions();
        await(() -> "内容不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(screen.classBean);
    }
}
