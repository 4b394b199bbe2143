/*
 * Checks the user's dub works screen against the test server. The list shows u1's single work.
 * Download from a work's share sheet writes both the watermarked video and the logo file into the
 * download path. Delete from the same sheet, once confirmed, empties both the screen's list and
 * the server's works for u1. A second test asks the presenter to delete work 2, which belongs to
 * u3; the screen then shows a refusal toast and both the list and the server stay unchanged.
 */
package com.veldarex.client.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.constants.Constants;

import com.veldarex.client.R;
import com.veldarex.client.ui.my.userrecord.UserRecordActivity;
import com.veldarex.client.ui.my.userrecord.UserRecordAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * My dub works: the list is the server's, a work's download is saved through the watermark
 * step (the bundled logo handed to FFmpeg), and a work deleted from its share sheet is gone from the
 * server's list and from the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRecordActivityTest extends SignedInScreenTest {

    @Test
    public void aDeletedWorkDisappears() {
        UserRecordActivity screen = open(UserRecordActivity.class, null);
        // The list is filled from the server asynchronously, so its single row is awaited before
        // the title is read.
        await(() -> screen.adapter.getItemCount() == 1);
        assertEquals("请回答1988 片段", screen.adapter.getItem(0).getTitle());

        // RecyclerView only creates view holders during layout, so it is measured and laid out at
        // a phone-sized frame before row 0's holder is fetched.
        screen.rvRecord.measure(0, 0);
        screen.rvRecord.layout(0, 0, 1080, 1920);
        UserRecordAdapter.ViewHolder row = (UserRecordAdapter.ViewHolder) screen.rvRecord.findViewHolderForAdapterPosition(0);
        // the download goes to FFmpeg with the bundled logo written out beside it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(row.ivShare);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_download));
        await(() -> screen.getString(R.string.download_success_tip).equals(ShadowToast.getTextOfLatestToast()));
        // Both files must be non-empty: the marked video that FFmpeg produced and the logo that
        // was written out as its input.
        assertTrue(new File(Constants.getDownloadPath() + "video_1_mark.mp4").length() > 0);
        assertTrue(new File(Constants.getDownloadPath() + "img_logo_shuiyin.png").length() > 0);

        // The sheet is opened again because the download tap closed it; the newest popup is the
        // one fetched.
        click(row.ivShare);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sheet.getContentView().findViewById(R.id.rl_del));
        // The delete button shows a confirmation dialog, and its first row confirms the deletion.
        choose(0);

        await(() -> screen.adapter.getItemCount() == 0);
        // The server is checked as well as the adapter, so a row that was only removed on screen
        // would fail the test.
        assertTrue(server.db.where("works", w -> w.get("uid").getAsString().equals("u1")).isEmpty());
    }

    @Test
    public void anotherUsersWorkIsNotDeleted() {
        UserRecordActivity screen = open(UserRecordActivity.class, null);
        await(() -> screen.adapter.getItemCount() == 1);
        // The presenter is called directly with id 2, a work of u3 that no button on this screen
        // offers, to reach the server's ownership check.
        screen.presenter.deleteRecord(2);
        await(() -> "只能删除自己的作品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, screen.adapter.getItemCount());
        // Work 2 is still in the server table with owner u3, so the refusal happened before
        // anything was deleted.
        assertEquals("u3", server.db.get("works", 2).get("uid").getAsString());
    }
}
