package com.veldarex.client.ui.courserefuel;

import static com.client.ytkorean.module_experience.CourseTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.google.gson.JsonObject;
import com.veldarex.client.R;
import com.veldarex.client.module.courserefuel.CourseRefuelListData;
import com.veldarex.client.ui.init.InitApiFactory;
import com.veldarex.client.utils.CourseRefuelUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.ApiServer;

/**
 * After a login the home screen opens the trial-course booking; a level, then days are
 * chosen, the booking is stored on the server and listed as booked with the advisor's WeChat id.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRefuelTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;
    private ApiServer server;

    @Before
    public void start() {
        server = ApiServer.startForApp();
        BaseApplication.token = server.login("u2");
        // the app config that the start loads (appointmentSwitch 0: the user picks the days)
        InitApiFactory.getAppConfig().subscribe(AppConfigUtils::saveAppConfig);
        await(() -> AppConfigUtils.getAppConfigData().getCourseRefuel() != null);
    }

    @After
    public void stop() {
        BaseApplication.token = "";
        server.stop();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void levelAndDaysBookedThenListedWithTheAdvisor() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CourseRefuelUtils.execute(home);
        assertTrue(CourseRefuelUtils.showHomeDialog(home));
        BookCourseActivity empty = next(home, BookCourseActivity.class);
        await(() -> empty.mRecyclerView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.llEmpty.getVisibility());

        empty.tvBookFree.performClick();
        ReferenceBasisA level = next(empty, ReferenceBasisA.class);
        // no level chosen yet: "下一步" takes no tap
        assertFalse(level.tvNext.isClickable());
        ((RadioButton) level.rgIetls.findViewById(R.id.rb_level_2)).setChecked(true);
        assertTrue(level.tvNext.isClickable());
        level.tvNext.performClick();

        CustomCourseActivity days = next(level, CustomCourseActivity.class);
        await(() -> days.tvNext.getVisibility() == View.VISIBLE);
        days.tvNext.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // committed before a day is shown: refused, nothing stored
        dialog.findViewById(R.id.tv_commit).performClick();
        await(() -> "请选择上课时间".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.db.table("courseRefuelBookings").isEmpty());

        RecyclerView choices = dialog.findViewById(R.id.mRecyclerView);
        choices.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_commit).performClick();
        // the loading dialog backed away and committed again before the answer: still one booking
        days.loadingDialog.onBackPressed();
        dialog.findViewById(R.id.tv_commit).performClick();
        await(() -> shadowOf(days).peekNextStartedActivity() != null);
        List<JsonObject> bookings = server.db.table("courseRefuelBookings");
        assertEquals(1, bookings.size());
        assertEquals("u2", bookings.get(0).get("uid").getAsString());
        assertEquals(1, bookings.get(0).get("type").getAsInt());
        assertEquals(days.currentTime + 2 * DAY, bookings.get(0).get("startTime").getAsLong());

        // booked: the list shows it, the advisor's sheet shows the WeChat id, which is copied
        BookCourseActivity booked = next(days, BookCourseActivity.class);
        await(() -> booked.adapter.getData().size() == 4);
        assertEquals("我的预约", ((CourseRefuelListData.DataBean.Title) booked.adapter.getData().get(0)).getTitle());
        Dialog advisor = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) advisor.findViewById(R.id.tv_wx_num)).getText().toString().contains("alpaca_kr05"));
        advisor.findViewById(R.id.tv_copy_wx).performClick();
        // booked and the id copied: the next login prompts no more
        CourseRefuelUtils.execute(home);
        assertFalse(CourseRefuelUtils.showHomeDialog(home));
    }
}
