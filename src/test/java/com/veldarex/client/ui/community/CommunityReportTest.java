package com.veldarex.client.ui.community;

import static com.veldarex.client.ui.community.CommunityTesting.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.veldarex.client.R;
import com.veldarex.client.ui.community.activity.CommunityReportActivity;
import com.veldarex.client.ui.community.fragment.CommunityFragment;
import com.veldarex.client.ui.community.fragment.CommunityListFragment;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J35: a feed post's "more" offers a report (someone else's post); the report, with its reason
 * and text, reaches the server.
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
        CommunityListFragment feed = CommunityTesting.host(CommunityFragment.newInstance()).fragments.get(0);
        await(() -> feed.getItemCount() == 4);
        // post 4 is u3's: its "more" offers a report
        feed.rv_community.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_report).performClick();
        Intent next = shadowOf(feed.getActivity()).getNextStartedActivity();
        CommunityReportActivity report = Robolectric.buildActivity(CommunityReportActivity.class, next).setup().get();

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
