/*
 * Robolectric tests for booking a teacher's half-hour slots against an in-process ApiServer whose
 * database the tests read and write directly. Each test starts the server and signs in u1
 * beforehand, and the @After stops it and clears both the static token and the stored school
 * token, so nothing carries into the next test in the JVM. The first test goes from the course
 * page's 1-on-1 button through the project tabs and the teacher list into TeacherReserveActivity,
 * then picks and submits slots through the pick and submit helpers. The second test serves its own
 * two slots for today and checks that the later one is listed.
 */
package com.client.ytkorean.netschool;

import static com.veldarex.client.ui.Screens.await;
import static com.veldarex.client.ui.Screens.awaitStepping;
import static com.veldarex.client.ui.Screens.click;
import static com.veldarex.client.ui.Screens.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExclusiveCourseContentFragment;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExclusiveCourseFragment;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail.TeacherReserveActivity;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.veldarex.client.ui.login.LoginApiFactory;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * With the school token the "My" tab fetched, the net school lists a project's teachers; a
 * free half-hour slot of a teacher is booked, and a slot another student took meanwhile is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherReserveTest {

    /**
     * Started fresh for each test; its db is used to book slots as another user and to check which
     * lessons u1 ended up with.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.startForApp();
        // The token that login returns for u1 is put in the static BaseApplication.token, so the
        // app's requests go out as u1.
        BaseApplication.token = server.login("u1");
        // the preferences helper outlives an earlier test's app: no school token from it
        DataPreferences.getInstance().setCourseSchoolToken("");
    }

    /**
     * Both static values are reset here as well as stopping the server, because statics and the
     * preferences helper outlive a single test's application.
     */
    @After
    public void stopServer() {
        server.stop();
        BaseApplication.token = "";
        DataPreferences.getInstance().setCourseSchoolToken("");
    }

    @Test
    public void bookAFreeSlotAndATakenOneIsRefused() {
        // as MyFragment does: fetch the school token, store it, open the route; my courses' 1-on-1 button
        LoginApiFactory.getInterWebToken().subscribe(t -> DataPreferences.getInstance().setCourseSchoolToken(t.getData().getToken()));
        // Waits until the subscribe callback has stored a non-empty token; the reset to "" in
        // startServer is what keeps this wait from passing at once on a leftover value.
        await(() -> !DataPreferences.getInstance().getCourseSchoolToken().isEmpty());
        // The helper is given the button id and the fragment class it expects, and the next line's
        // cast relies on that fragment sitting in fl_container.
        NetSchoolMainActivity main = CourseCenterTest.openPage(R.id.bt_pre, ExclusiveCourseFragment.class);
        ExclusiveCourseFragment tabs = (ExclusiveCourseFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The project tabs arrive asynchronously, so titles and pages are read only once two pages
        // exist.
        awaitStepping(() -> tabs.pages.size() == 2);
        assertEquals("韩语", tabs.titles.get(0));
        ExclusiveCourseContentFragment korean = (ExclusiveCourseContentFragment) tabs.pages.get(0);
        // teacherAdapter is checked for null first because polling can start before the fragment
        // has set it.
        awaitStepping(() -> korean.teacherAdapter != null && korean.teacherAdapter.getData().size() == 2);
        assertEquals("金老师", korean.teacherAdapter.getItem(0).getUsername());

        // Robolectric records the activity started by the row click instead of showing it, so the
        // test takes the recorded intent and builds TeacherReserveActivity from it by hand.
        layout(korean.mRecycle).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        TeacherReserveActivity reserve = Robolectric.buildActivity(TeacherReserveActivity.class, open).setup().get();
        click(reserve.mNextWeek);
        await(() -> reserve.teacherTimeBean != null);
        assertEquals(24, reserve.timeAdapter.getData().size());

        // slots 0 and 1 picked; another student books slot 1 before this one submits
        pick(reserve, 0);
        pick(reserve, 1);
        // The slot ids are read before anything is booked; the first one is checked against the
        // stored lesson at the end.
        int first = reserve.timeAdapter.getItem(0).getId();
        int second = reserve.timeAdapter.getItem(1).getId();
        JsonObject other = new JsonObject();
        other.addProperty("uid", "u2");
        other.addProperty("timeId", second);
        // A schoolLessons row for u2 on the second slot makes that slot taken on the server even
        // though this screen still shows it as free.
        server.db.insert("schoolLessons", other);
        submit(reserve);
        await(() -> "该时间已被预约，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal books neither slot, not only the taken one: u1 has no lesson row at all.
        assertTrue(server.db.where("schoolLessons", l -> l.get("uid").getAsString().equals("u1")).isEmpty());

        // Clearing drops both selections, so the second submit asks for the first slot alone.
        click(reserve.mClear);
        pick(reserve, 0);
        submit(reserve);
        // the reloaded day shows the slot taken (the store is read once the server has answered)
        await(() -> reserve.timeAdapter.getItem(0).getStatus() == 2);
        // Exactly the first slot was booked, for teacher 11.
        JsonObject lesson = server.db.find("schoolLessons", "uid", "u1");
        assertEquals(first, lesson.get("timeId").getAsInt());
        assertEquals(11, lesson.get("teacherId").getAsInt());
    }

    @Test
    public void betweenTwoOfTodaysSlotsTheNextOneCanBePicked() {
        // today the teacher has 00:00 and 23:30; a run between the two sits in their gap
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // 1800000 ms is half an hour, so 47 × 1800000 = 84600000 ms puts the second slot at 23:30
        // of today.
        long late = today.getTimeInMillis() + 47 * 1800000L;
        // This handler answers the teacher-times request for this test only, with the two slots
        // built below.
        server.get("api/school/teacherTimes", c -> {
            JsonArray slots = new JsonArray();
            for (long start : new long[]{today.getTimeInMillis(), late}) {
                JsonObject slot = new JsonObject();
                // The id is the slot's half-hour count since the epoch times 100 plus 11, so the
                // two slots get different ids; the count for 23:30 is 47 higher than for midnight,
                // so its id is 4700 higher.
                slot.addProperty("id", start / 1800000L * 100 + 11);
                slot.addProperty("startTime", start);
                slot.addProperty("endTime", start + 1800000L);
                slot.addProperty("status", 1);
                slots.add(slot);
            }
            return slots;
        });
        // The teacher is built by hand and passed as the "data" extra, skipping the teacher list;
        // the ext and subject list are set to empty objects rather than left null.
        TeachersListBean.DataBean teacher = new TeachersListBean.DataBean();
        teacher.userId = 11;
        teacher.teacherExt = new TeachersListBean.TeacherExtBean();
        teacher.subjects = new ArrayList<>();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeacherReserveActivity.class).putExtra("data", teacher);
        TeacherReserveActivity reserve = Robolectric.buildActivity(TeacherReserveActivity.class, open).setup().get();
        // Tapping the week view's cell at todayIndex asks for today's slots.
        click(layout(reserve.mWeekView).findViewHolderForAdapterPosition(reserve.todayIndex).itemView.findViewById(R.id.ll_root));
        await(() -> reserve.teacherTimeBean != null);
        assertTrue(reserve.timeAdapter.getData().stream().anyMatch(slot -> slot.getStartTime() == late));
    }

    /**
     * Each pick fails at once if the tap on the slot's time did not leave it selected in the
     * adapter.
     */
    private static void pick(TeacherReserveActivity reserve, int position) {
        View slot = layout(reserve.mTimeRecycle).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_time);
        click(slot);
        assertTrue(reserve.timeAdapter.isSelected(reserve.timeAdapter.getItem(position)));
    }

    /**
     * The confirm dialog is taken as the latest dialog, so it must be the one the submit tap
     * opened.
     */
    private static void submit(TeacherReserveActivity reserve) {
        click(reserve.mSubmit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_submit));
    }
}
