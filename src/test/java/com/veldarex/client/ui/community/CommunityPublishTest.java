/*
 * Publishes posts through the publish screen against a local ApiServer signed in as u1, with
 * storage and camera permissions granted. The tests that check the feed host the community tab
 * first and wait for its four posts. A count of five then shows that the new post arrived without
 * the test reloading anything. withTwoPictures builds the publish screen, queues two JPEGs made by
 * picture() with GalleryFinal.choose, and picks them through the "+" cell and the album entry. The
 * later tests cover a video upload, a text post after a failed picture post, and an empty post
 * refused on the screen.
 */
package com.veldarex.client.ui.community;

import static com.veldarex.client.ui.community.CommunityTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.veldarex.client.R;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.ui.community.activity.CommunityDynamicPublishActivity;
import com.veldarex.client.ui.community.fragment.CommunityFragment;
import com.veldarex.client.ui.community.fragment.CommunityListFragment;

import backend.ApiServer;
import cn.finalteam.galleryfinal.GalleryFinal;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * A post with two pictures picked from the gallery, or with a video, is uploaded and shows
 * first in the feed; a post with neither text nor pictures is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityPublishTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiServer server;

    @Before
    public void start() {
        server = CommunityTesting.serverWithUser("u1");
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted up front so the picking steps are not held up by a
        // permission request.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    @After
    public void stop() {
        CommunityTesting.signOut(server);
    }

    @Test
    public void aPostWithTwoPicturesShowsFirstInTheFeed() throws Exception {
        CommunityListFragment feed = CommunityTesting.host(CommunityFragment.newInstance()).fragments.get(0);
        await(() -> feed.getItemCount() == 4);

        CommunityDynamicPublishActivity screen = withTwoPictures();
        screen.et.setText("今天的两张笔记");
        screen.bt_publish.performClick();

        // The feed fragment lives in a separate host, yet it reaches five posts once the publish
        // has finished.
        await(() -> feed.getItemCount() == 5);
        CommunityBean post = feed.adapter.getItem(0);
        assertEquals("今天的两张笔记", post.getContent());
        assertEquals(2, post.getListPic().size());
        JsonObject stored = server.db.find("posts", "textContent", "今天的两张笔记");
        assertEquals("u1", stored.get("uid").getAsString());
        // Both picked pictures were uploaded and stored on the post.
        assertEquals(2, stored.getAsJsonArray("img").size());
    }

    /** The publish screen with two pictures picked: the "+" cell, then "album" in the sheet that opens. */
    private CommunityDynamicPublishActivity withTwoPictures() throws Exception {
        CommunityDynamicPublishActivity screen = Robolectric.buildActivity(CommunityDynamicPublishActivity.class).setup().get();
        GalleryFinal.choose(picture("a.jpg", Color.RED), picture("b.jpg", Color.BLUE));
        // Position -1 stands for the "+" cell, and it opens the source sheet.
        screen.onItemClick(screen.rv_pic, -1);
        ListView sources = CommunityTesting.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Row 1 of the sheet is the album entry, which returns the two queued pictures.
        sources.performItemClick(sources.getChildAt(1), 1, 1);
        await(() -> screen.selectedImages.size() == 2);
        return screen;
    }

    @Test
    public void aVideoPostIsUploadedAndShowsFirstInTheFeed() throws Exception {
        CommunityListFragment feed = CommunityTesting.host(CommunityFragment.newInstance()).fragments.get(0);
        await(() -> feed.getItemCount() == 4);

        CommunityDynamicPublishActivity screen = Robolectric.buildActivity(CommunityDynamicPublishActivity.class).setup().get();
        File video = folder.newFile("v.mp4");
        // The file holds plain text, which is enough because the test only compares the bytes the
        // server sends back.
        Files.write(video.toPath(), "我的视频".getBytes(StandardCharsets.UTF_8));
        // the "+" cell, then "video" in the sheet, and the file the chooser hands back
        screen.onItemClick(screen.rv_pic, -1);
        ListView sources = CommunityTesting.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Row 2 of the sheet is the video entry. It starts a chooser for a result, which is
        // answered with the file's URI.
        sources.performItemClick(sources.getChildAt(2), 2, 2);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The wait lasts until the screen's video bean carries the output path, that is, until the
        // chosen file has been processed.
        await(() -> screen.outputPath.equals(screen.videoBean.getUrl()));
        screen.et.setText("我的视频");
        screen.bt_publish.performClick();

        await(() -> feed.getItemCount() == 5);
        String url = feed.adapter.getItem(0).getVideo().getUrl();
        // The URL stored on the post serves the same bytes that were written to the file.
        assertEquals("我的视频", CommunityTesting.served(url));
        JsonObject stored = server.db.find("posts", "textContent", "我的视频");
        assertEquals(url, stored.getAsJsonObject("korDynamicVideoEntity").get("url").getAsString());
    }

    @Test
    public void aTextPostAfterAFailedPicturePostHasNoPictures() throws Exception {
        CommunityDynamicPublishActivity screen = withTwoPictures();
        // the connection drops while the two pictures are sent: the post fails
        server.stop();
        screen.et.setText("只有文字");
        screen.bt_publish.performClick();
        // The button is enabled again once the failed attempt has ended.
        await(() -> screen.bt_publish.isEnabled());
        // The server restarts on the same port, so the address the app already holds still reaches
        // it.
        server.start(URI.create(server.url()).getPort());

        // both pictures deleted in the preview, then the text alone is published
        screen.onItemClick(screen.rv_pic, 0);
        Intent previewed = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Result code 1005 with an empty image list tells the screen that every picture was
        // deleted in the preview.
        shadowOf(screen).receiveResult(previewed, 1005, new Intent().putExtra("extra_image_items", new ArrayList<ImageItem>()));
        screen.bt_publish.performClick();
        // Five rows means the four seeded posts plus this one.
        await(() -> server.db.table("posts").size() == 5);
        JsonObject stored = server.db.find("posts", "textContent", "只有文字");
        // No picture from the failed attempt is carried into the text post.
        assertEquals(0, stored.getAsJsonArray("img").size());
    }

    @Test
    public void anEmptyPostIsRefused() {
        CommunityDynamicPublishActivity screen = Robolectric.buildActivity(CommunityDynamicPublishActivity.class).setup().get();
        screen.bt_publish.performClick();
        await(() -> true);
        // The screen shows its own toast and stays open, and the server still has only its four
        // posts.
        assertEquals(screen.getString(R.string.community_publish_toast_1), ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.db.table("posts").size());
        assertFalse(screen.loadingDialog.isShowing());
        assertTrue(!screen.isFinishing());
    }

    private File picture(String name, int color) throws Exception {
        File file = folder.newFile(name);
        // Creates a 40×30 bitmap in a single colour, compressed as a JPEG at quality 90.
        // try-with-resources closes the stream before the file is handed on.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
