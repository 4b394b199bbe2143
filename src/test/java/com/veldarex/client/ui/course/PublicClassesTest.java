/*
 * Starts PublicClassesActivity and TopBannerFragment directly from an intent and arguments, with
 * "u1" holding a token from a local ApiServer, and checks class selection and banner sign-up.
 * Waiting uses CourseTabTest's await; only the token is set, so Constants.User is left as it is.
 */
package com.veldarex.client.ui.course;

import static com.client.ytkorean.module_experience.CourseTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.veldarex.client.module.course.LiveVideoData;
import com.veldarex.client.ui.course.publicclasses.PublicClassesActivity;
import com.veldarex.client.ui.course.topbanner.TopBannerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ApiServer;

/**
 * The course page's pieces that nothing opens in this version, started by their intent and
 * arguments: the public classes list plays a tapped class; the live banner signs up.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicClassesTest {

    private ApiServer server;

    @Before
    public void start() {
        server = ApiServer.startForApp();
        BaseApplication.token = server.login("u1");
    }

    @After
    public void stop() {
        // lets ButterKnife's click debouncer re-enable (its post would be dropped with the looper)
        shadowOf(Looper.getMainLooper()).idle();
        BaseApplication.token = "";
        server.stop();
    }

    @Test
    public void classesListedAndATappedOnePlays() {
        // The screen gets an extras bundle with no keys in it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PublicClassesActivity.class).putExtras(new Bundle());
        PublicClassesActivity screen = Robolectric.buildActivity(PublicClassesActivity.class, open).setup().get();
        // Two seeded classes; the size is polled until the answer arrives.
        await(() -> screen.adapter.getData().size() == 2);
        screen.rvVideoList.measure(0, 0);
        // Without a measure and layout the RecyclerView makes no rows and
        // findViewHolderForAdapterPosition returns null; 1080 by 1920 gives room for both rows.
        screen.rvVideoList.layout(0, 0, 1080, 1920);
        // The title and teacher are asserted right after the click, so the selection updates
        // without a wait.
        screen.rvVideoList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("韩剧常用句", screen.selectedVideo.getTitle());
        assertEquals("朴老师", screen.tvVideoTeacher.getText().toString());
    }

    @Test
    public void liveBannerSignsUp() {
        LiveVideoData.DataBean live = new LiveVideoData.DataBean();
        live.id = 2;
        // One hour ahead: 3600_000 ms is 60 × 60 × 1000.
        live.startTime = System.currentTimeMillis() + 3600_000L;
        Bundle args = new Bundle();
        args.putSerializable("topBannerData", live);
        TopBannerFragment banner = new TopBannerFragment();
        banner.setArguments(args);
        // A plain FragmentActivity is enough to hold the banner fragment.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, banner).commitNow();

        banner.ivPostSign.performClick();
        // The wait watches the same bean object the test put into the arguments, turning applied
        // once the sign-up is answered.
        await(() -> live.isIsApply());
        // Exactly one application row for u1 on course 2, so one tap stored one sign-up.
        assertTrue(server.db.where("courseApplies", a -> a.get("uid").getAsString().equals("u1")
                && a.get("courseId").getAsInt() == 2).size() == 1);
    }
}
