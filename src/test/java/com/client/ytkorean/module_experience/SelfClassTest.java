/*
 * Opens SelfClassActivity on the local backend and works its filter buttons. Picking a type in the
 * second button's popup narrows the list and renames the button. The first button restores all
 * five videos. A skill left with no videos gets a toast instead of a popup.
 */
package com.client.ytkorean.module_experience;

import static com.client.ytkorean.module_experience.CourseTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.client.ytkorean.module_experience.module.VideoListData;
import com.client.ytkorean.module_experience.ui.experience.self.SelfClassActivity;
import com.ytejapanese.client.module_experience.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import backend.ApiServer;

/**
 * The self-study videos, filtered by a skill's question type.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfClassTest {

    private ApiServer server;

    @Before
    public void start() {
        server = ApiServer.startForApp();
    }

    @After
    public void stop() {
        // lets ButterKnife's click debouncer re-enable (its post would be dropped with the looper)
        shadowOf(android.os.Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Titles in the adapter's current order, so that whole lists can be compared.
     */
    private static List<String> titles(SelfClassActivity screen) {
        return screen.videoAdapter.getData().stream().map(VideoListData.DataBean.VideosBean::getTitle).collect(Collectors.toList());
    }

    @Test
    public void aSkillFilterChangesTheList() {
        SelfClassActivity screen = Robolectric.buildActivity(SelfClassActivity.class).setup().get();
        // Five videos unfiltered; later steps wait on this count.
        await(() -> screen.videoAdapter.getData().size() == 5);

        // 口语: its two question types (and two blank cells) to pick from
        screen.filterBtn2.performClick();
        assertEquals(View.VISIBLE, screen.pop22Rv.getVisibility());
        assertEquals(4, screen.pop22Rv.getChildCount());
        // The second cell is the 看图说话 type: picking it leaves one video, names the button after it
        // and closes the popup.
        screen.pop22Rv.getChildAt(1).findViewById(R.id.pop22_all).performClick();
        await(() -> screen.videoAdapter.getData().size() == 1);
        assertEquals(List.of("看图说话思路"), titles(screen));
        assertEquals("看图说话", screen.filterBtn2.getText().toString());
        assertEquals(View.GONE, screen.pop22Rv.getVisibility());

        // 全部 clears the filter
        screen.filterBtn1.performClick();
        // Five again, the count from before any filter.
        await(() -> screen.videoAdapter.getData().size() == 5);
    }

    @Test
    public void aSkillWithoutVideosSaysSo() {
        // Drops every 听力 video on the server before the screen opens, so the list loads 4 and the
        // third button finds no question types.
        server.db.table("expSelfVideos").removeIf(v -> v.get("skill").getAsString().equals("听力"));
        SelfClassActivity screen = Robolectric.buildActivity(SelfClassActivity.class).setup().get();
        await(() -> screen.videoAdapter.getData().size() == 4);
        screen.filterBtn3.performClick();
        // The popup stays hidden and the toast explains instead.
        assertEquals(View.GONE, screen.pop22Rv.getVisibility());
        assertEquals("暂无对应题型", ShadowToast.getTextOfLatestToast());
    }
}
