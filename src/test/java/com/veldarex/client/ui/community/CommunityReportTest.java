package com.veldarex.client.ui.community;

import static com.veldarex.client.ui.community.CommunityTesting.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.veldarex.client.R;
import com.veldarex.client.ui.community.activity.CommunityReportActivity;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J35: a report on a post, with its reason and text, reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityReportTest {

    private ApiServer server;

    @Before
    public void start() {
        server = CommunityTesting.serverWithUser("u2");
    }

    @After
    public void stop() {
        CommunityTesting.signOut(server);
    }

    @Test
    public void aReportReachesTheServer() {
        // as CommunityReportActivity.start builds it from a feed post's "更多" (a post is type 2)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityReportActivity.class)
                .putExtra("type", 2).putExtra("id", "4");
        CommunityReportActivity report = Robolectric.buildActivity(CommunityReportActivity.class, intent).setup().get();

        report.rv_reason.findViewHolderForAdapterPosition(2).itemView.performClick();
        report.et.setText("广告");
        report.bt_publish.performClick();
        await(report::isFinishing);
        JsonObject stored = server.db.table("reports").get(0);
        assertEquals("4", stored.get("targetId").getAsString());
        assertEquals(2, stored.get("type").getAsInt());
        assertEquals(report.getString(R.string.community_report_reason_3), stored.get("reason").getAsString());
        assertEquals("广告", stored.get("content").getAsString());
        assertEquals("u2", stored.get("uid").getAsString());
    }
}
