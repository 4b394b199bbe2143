package com.veldarex.client.ui.community;

import static com.veldarex.client.ui.community.CommunityTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.veldarex.client.R;
import com.veldarex.client.ui.community.activity.StudyFinishActivity;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * After studying, the clock-in screen shows today's clock-in data (the day it would be), takes
 * the share screenshot once the card's picture has loaded, and clocking in is kept on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyFinishTest {

    private ApiServer server;

    @Before
    public void start() {
        server = CommunityTesting.serverWithUser("u1");
    }

    @After
    public void stop() {
        CommunityTesting.signOut(server);
    }

    @Test
    public void theClockInDataShowsAndClockingInIsKept() {
        StudyFinishActivity screen = Robolectric.buildActivity(StudyFinishActivity.class).setup().get();
        await(() -> screen.clockData != null);
        assertEquals(screen.getString(R.string.clock_tip_1, 1), screen.tvTx.getText().toString());
        assertEquals(screen.getString(R.string.clock_bt_1), screen.btClock.getText().toString());
        // the card's picture, the server's, loads and the share screenshot is taken
        await(() -> screen.shareBitmap != null);
        assertTrue(screen.imageUrl.startsWith(server.url() + "files/"));

        screen.btClock.performClick();
        await(() -> screen.getString(R.string.clock_bt_3).equals(screen.btClock.getText().toString()));
        JsonObject day = server.db.table("clocks").get(0);
        assertTrue(day.get("clock").getAsBoolean());
        assertTrue(screen.clockDialog.isShowing());
    }
}
