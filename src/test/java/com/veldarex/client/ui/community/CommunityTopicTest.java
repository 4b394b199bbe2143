/*
 * Drives the topic search and new-topic screens against a local ApiServer with "u2" signed in,
 * then checks the server's "topics" table. The first test goes from the search screen to
 * contribute, fills title and description, picks a cover file through the album sheet, publishes,
 * and reads the stored row and the served cover once the commit screen finishes; the same search
 * screen is then reused for a keyword search. The second test checks both refusals and that the
 * table keeps its three seeded rows.
 */
package com.veldarex.client.ui.community;

import static com.veldarex.client.ui.community.CommunityTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.veldarex.client.R;
import com.veldarex.client.ui.community.activity.CommunityTopicCommitActivity;
import com.veldarex.client.ui.community.activity.TopicSearchListActivity;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The topic search opens with the recommended topics; "contribute" opens the new-topic
 * screen; the topic published there, with its cover, is on the server and the search finds it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTopicTest {

    /**
     * Each test gets a fresh directory, removed after it, so the cover file never carries over
     * between runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiServer server;

    @Before
    public void start() {
        server = CommunityTesting.serverWithUser("u2");
        // Granted before any screen starts, so the picture picking on the commit screen meets no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    @After
    public void stop() {
        CommunityTesting.signOut(server);
    }

    @Test
    public void aTopicCreatedIsFoundBySearch() throws Exception {
        TopicSearchListActivity search = Robolectric.buildActivity(TopicSearchListActivity.class).setup().get();
        // The seeded recommended topics arrive through the main looper, so the size is polled
        // rather than read at once.
        await(() -> search.recommendAdapter.getData().size() == 3);
        assertTrue(CommunityTesting.showsText(search.rv_recommend, "每日打卡"));
        search.findViewById(R.id.bt_go_contribute).performClick();
        // The click only records the intent; the test builds the next screen from it itself.
        Intent next = shadowOf(search).getNextStartedActivity();
        CommunityTopicCommitActivity commit = Robolectric.buildActivity(CommunityTopicCommitActivity.class, next).setup().get();
        commit.et_title.setText("韩语歌词");
        commit.et_desc.setText("一起唱");
        File cover = folder.newFile("cover.jpg");
        // Known bytes go into the cover so the copy the server serves can be compared with them
        // after the upload.
        Files.write(cover.toPath(), "封面".getBytes(StandardCharsets.UTF_8));
        CommunityTesting.pickFromAlbum(commit.findViewById(R.id.rl_image), cover);
        // Publishing waits until the screen has taken the picked file as its cover.
        await(() -> commit.coverItem != null);
        commit.bt_publish.performClick();
        // The screen finishing is the sign the publish was answered; the table is read only after
        // that.
        await(commit::isFinishing);
        JsonObject topic = server.db.find("topics", "title", "韩语歌词");
        assertEquals("一起唱", topic.get("titleSynopsis").getAsString());
        assertEquals("u2", topic.get("uid").getAsString());
        // Fetching coverUrl must give back the very bytes written into the file, so the upload
        // stored its content and not just a name.
        assertEquals("封面", CommunityTesting.served(topic.get("coverUrl").getAsString()));

        // The search screen from the start of the test is still alive and is searched again
        // without rebuilding it.
        search.et.setText("歌词");
        search.bt_search.performClick();
        await(() -> search.searchResultAdapter.getData().size() == 1);
        assertEquals("韩语歌词", search.searchResultAdapter.getItem(0).getName());
        assertTrue(CommunityTesting.showsText(search.rv, "韩语歌词"));
    }

    @Test
    public void anEmptyTitleOrOneThatExistsIsRefused() {
        CommunityTopicCommitActivity commit = Robolectric.buildActivity(CommunityTopicCommitActivity.class).setup().get();
        // With no title the toast comes at once, inside the click, so it is asserted without
        // waiting.
        commit.bt_publish.performClick();
        assertEquals(commit.getString(R.string.community_topic_commit_1), ShadowToast.getTextOfLatestToast());
        assertFalse(commit.loadingDialog.isShowing());
        // Lets any work posted by the first click run before the second attempt.
        shadowOf(Looper.getMainLooper()).idle();
        commit.et_title.setText("每日打卡");
        commit.bt_publish.performClick();
        // This title is one of the seeded topics (the recommended list shows it in the other
        // test), so the server answers with this toast.
        await(() -> "话题已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(commit.isFinishing());
        // Three is the seeded count, so neither attempt added a row.
        assertEquals(3, server.db.table("topics").size());
    }
}
