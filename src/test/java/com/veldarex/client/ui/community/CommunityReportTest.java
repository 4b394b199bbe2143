/*
 * Files a report against post 4 from the report screen, signed in as u2 against a local ApiServer,
 * with storage and camera permissions granted. The test picks the third reason, types a text, and
 * attaches a file through CommunityTesting.pickFromAlbum. It sends the report, waits for the
 * screen to finish, and then checks each field of the single stored report, including that the
 * uploaded picture URL serves the file's bytes.
 */
package com.veldarex.client.ui.community;

import static com.veldarex.client.ui.community.CommunityTesting.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.veldarex.client.R;
import com.veldarex.client.ui.community.activity.CommunityReportActivity;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A report on a post, with its reason, text and picture, reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityReportTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiServer server;

    @Before
    public void start() {
        server = CommunityTesting.serverWithUser("u2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    @After
    public void stop() {
        CommunityTesting.signOut(server);
    }

    @Test
    public void aReportReachesTheServer() throws Exception {
        // as CommunityReportActivity.start builds it from a feed post's "更多" (a post is type 2)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityReportActivity.class)
                .putExtra("type", 2).putExtra("id", "4");
        CommunityReportActivity report = Robolectric.buildActivity(CommunityReportActivity.class, intent).setup().get();

        report.rv_reason.findViewHolderForAdapterPosition(2).itemView.performClick();
        report.et.setText("广告");
        File shot = folder.newFile("shot.jpg");
        Files.write(shot.toPath(), "截图".getBytes(StandardCharsets.UTF_8));
        CommunityTesting.pickFromAlbum(report.iv_image, shot);
        await(() -> report.selectedImage != null);
        report.bt_publish.performClick();
        // The screen finishes after the report has been sent.
        await(report::isFinishing);
        JsonObject stored = server.db.table("reports").get(0);
        // The id passed in the intent as the string "4" is stored as targetId, and type 2 marks it
        // as a post.
        assertEquals("4", stored.get("targetId").getAsString());
        assertEquals(2, stored.get("type").getAsInt());
        assertEquals(report.getString(R.string.community_report_reason_3), stored.get("reason").getAsString());
        assertEquals("广告", stored.get("content").getAsString());
        assertEquals("u2", stored.get("uid").getAsString());
        assertEquals("截图", CommunityTesting.served(stored.get("imgUrl").getAsString()));
    }
}
