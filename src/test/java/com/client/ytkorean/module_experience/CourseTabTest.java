package com.client.ytkorean.module_experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.module_experience.ui.experience.ExperienceFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import backend.ApiServer;

/**
 * The course tab (route "/experience/WalletMain") shows the server's classes and live class,
 * and its reserve button stores the reservation.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {

    private ApiServer server;
    private JsonObject live;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void start() {
        // a device outside UTC+8: the times left are the same in any zone
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        server = ApiServer.startForApp();
        BaseApplication.token = server.login("u1");
        // the next live class starts in two hours
        live = server.db.table("lives").get(0);
        live.addProperty("startTime", System.currentTimeMillis() + 2 * 3600_000L);
        live.addProperty("endTime", System.currentTimeMillis() + 4 * 3600_000L);
    }

    @After
    public void stop() {
        Constants.User.onlineStatus = null;
        BaseApplication.token = "";
        server.stop();
        TimeZone.setDefault(zone);
    }

    /**
     * Lets the main looper run, its clock in small steps, until done (or fails after about 30 s):
     * little of its time passes, so nothing that waits for seconds (the Application's video
     * overlay monitor, the live countdown's minute) starts here.
     */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("not done in time", done.getAsBoolean());
    }

    private ExperienceFragment showTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = (Fragment) ARouter.getInstance().build("/experience/WalletMain").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return (ExperienceFragment) tab;
    }

    @Test
    public void tabShowsClassesAndLiveAndReservesIt() {
        ExperienceFragment tab = showTab();
        await(() -> tab.classListInfo != null);
        assertEquals("韩语入门基础", tab.tvBasicsTitle.getText().toString());
        assertEquals("韩语直播课", tab.tvOnlineTitle.getText().toString());
        assertEquals(2, tab.selfAdapter.getItemCount());
        assertEquals(1, tab.freeAdapter.getItemCount());
        assertEquals(2, tab.fragments.size());

        // the status the refresh loads: the class starts later, so it can be reserved
        tab.presenter.loadOnlineStatus();
        await(() -> "可预约".equals(tab.tvOrder.getText().toString()));
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(live.get("startTime").getAsLong())), tab.tvTime.getText().toString());
        assertEquals(0, Constants.User.onlineStatus.getData().getOnlineStatus());
        // a little less than two hours left
        assertEquals("1h59m  后直播", tab.tvOnlineTime.getText().toString());

        tab.tvOrder.performClick();
        await(() -> "已预约".equals(tab.tvOrder.getText().toString()));
        assertTrue(server.db.marked("liveOrder", "u1", live.get("id").getAsInt()));
        assertTrue(Constants.User.onlineStatus.getData().isIsAppointment());
    }

    @Test
    public void anEndedClassHidesTheReserveButton() {
        live.addProperty("startTime", System.currentTimeMillis() - 2 * 3600_000L);
        live.addProperty("endTime", System.currentTimeMillis() - 3600_000L);
        ExperienceFragment tab = showTab();
        tab.presenter.loadOnlineStatus();
        await(() -> Constants.User.onlineStatus != null);
        await(() -> tab.tvOrder.getVisibility() == View.GONE);
        assertEquals(2, Constants.User.onlineStatus.getData().getOnlineStatus());
        assertFalse(tab.rlTimer.getVisibility() == View.VISIBLE);
    }
}
