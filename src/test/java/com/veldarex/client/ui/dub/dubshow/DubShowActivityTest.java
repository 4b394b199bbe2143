/*
 * Drives the dubbing flow for material 2 as u1. The user opens the preview, picks a role, records
 * each line in DubShowActivity, composes, and publishes from DubFinalPreviewActivity with sharing
 * to Moments on. The saved work is then opened in the works feed. Each screen is built from the
 * intent the previous one started. The second test starts DubShowActivity directly and checks that
 * composing with a line still untaken shows a toast and starts nothing.
 */
package com.veldarex.client.ui.dub.dubshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.veldarex.client.R;
import com.veldarex.client.event.DubWorkListDataEvent;
import com.veldarex.client.ui.Screens;
import com.veldarex.client.ui.dub.DubScreenTest;
import com.veldarex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.veldarex.client.ui.dub.dubfinalpreview.DubFinalPreviewActivity;
import com.veldarex.client.ui.dub.dubpreview.DubPreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * A role of a material is dubbed line by line (the video and the role's backing track are
 * downloaded from the server), the two takes are published from the final preview (its link shared
 * to Moments), and the work is then in the works feed.
 */
@RunWith(RobolectricTestRunner.class)
public class DubShowActivityTest extends DubScreenTest {

    @Test
    public void twoRecordedTakesArePublishedAndTheWorkIsInTheFeed() {
        Intent toPreview = new Intent(RuntimeEnvironment.getApplication(), DubPreviewActivity.class).putExtra("videoId", 2);
        DubPreviewActivity preview = open(DubPreviewActivity.class, toPreview);
        await(() -> preview.videoDetail != null);
        click(preview.btn_dub_bottom_box_dub);
        Dialog roles = ShadowDialog.getLatestDialog();
        RecyclerView roleList = roles.findViewById(R.id.rv_dub_role_select);
        // The role list is a RecyclerView inside the dialog. The test waits until its first row
        // has a view holder before clicking that row's name.
        await(() -> roleList.findViewHolderForAdapterPosition(0) != null);
        click(roleList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_rack_name));
        await(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent toShow = shadowOf(preview).getNextStartedActivity();
        // videoUrl is a local file path, so the video must already be downloaded when the show
        // screen is started.
        assertTrue(new File(toShow.getStringExtra("videoUrl")).exists());

        DubShowActivity show = open(DubShowActivity.class, toShow);
        await(() -> show.subtitleList != null);
        // Material 2 has two lines, so one take is recorded for each of them.
        assertEquals(2, show.subtitleList.size());
        for (int line = 0; line < 2; line++) {
            // The lambda can capture only an effectively final variable, so the loop index is
            // copied first.
            int at = line;
            // Each take starts only once the previous one has stopped, which is why isRecording is
            // part of the wait.
            await(() -> show.rv_dub_subtitle_pool.findViewHolderForAdapterPosition(at) != null && !show.isRecording);
            click(show.rv_dub_subtitle_pool.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.iv_dub_record));
            assertTrue(show.isRecording);
            click(show.rv_dub_subtitle_pool.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.iv_dub_record_stop));
            assertTrue(new File(show.getCacheDir(), "dub/record_" + line + ".aac").exists());
        }
        await(() -> !show.isRecording);
        // The compose button sits in the subtitle list's footer.
        click(show.subtitleAdapter.getFooterLayout().findViewById(R.id.btn_dub_compound));
        await(() -> shadowOf(show).peekNextStartedActivity() != null);

        DubFinalPreviewActivity finalPreview = open(DubFinalPreviewActivity.class, shadowOf(show).getNextStartedActivity());
        // The list of sent WeChat requests is taken before the commit, and the test later waits
        // for it to hold the share made while publishing.
        List<SendMessageToWX.Req> sent = Screens.wechat();
        finalPreview.cbShareTimeline.setChecked(true);
        click(finalPreview.findViewById(R.id.btn_dub_commit));
        // the server keeps the work before it answers; the screen closes on the answer
        await(finalPreview::isFinishing);
        // The works table is expected to hold nine rows after publishing. Index 8 is the new work,
        // whose id 9 appears in the shared link as wid=9.
        assertEquals(9, server.db.table("works").size());
        JsonObject work = server.db.table("works").get(8);
        // the work's link is shared to Moments
        await(() -> sent.size() == 1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).scene);
        assertTrue(((WXWebpageObject) sent.get(0).message.mediaObject).webpageUrl.endsWith("shareWorks.html?wid=9"));
        assertEquals("u1", work.get("uid").getAsString());
        assertEquals(3, work.get("roleId").getAsInt());
        // records must hold the two takes recorded above.
        assertEquals(2, work.getAsJsonArray("records").size());
        // Publishing also closes the show screen behind the final preview.
        assertTrue(show.isFinishing());

        // the user's work, opened in the works feed as the "my works" page opens it
        EventBus.getDefault().postSticky(new DubWorkListDataEvent(work.get("id").getAsInt(), 0, true));
        DubFailarmyWorkListActivity feed = open(DubFailarmyWorkListActivity.class, null);
        await(() -> feed.getWorkAdapter().getData().size() > 0);
        assertEquals(work.get("id").getAsInt(), feed.getWorkAdapter().getData().get(0).getId());
        assertEquals("儿歌：熊三只", feed.getWorkAdapter().getData().get(0).getTitle());
    }

    @Test
    public void composingBeforeEveryLineHasATakeIsRefused() {
        Activity preview = Robolectric.buildActivity(Activity.class).setup().get();
        // Building the intent through the static start method, with a bare Activity as caller,
        // skips the preview and the role dialog.
        DubShowActivity.start(preview, 2, "儿歌：熊三只", "", "", "", 3, null);
        DubShowActivity show = open(DubShowActivity.class, shadowOf(preview).getNextStartedActivity());
        await(() -> show.subtitleList != null && show.rv_dub_subtitle_pool.findViewHolderForAdapterPosition(0) != null);
        click(show.rv_dub_subtitle_pool.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_dub_record));
        // a double tap on stop: the second tap lands before the row refreshes and keeps the take
        View stop = show.rv_dub_subtitle_pool.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_dub_record_stop);
        stop.performClick();
        click(stop);
        // The first tap's take is kept on disk even though the second tap lands before the row
        // refreshes.
        assertTrue(new File(show.getCacheDir(), "dub/record_0.aac").exists());
        await(() -> !show.isRecording);
        click(show.subtitleAdapter.getFooterLayout().findViewById(R.id.btn_dub_compound));
        assertEquals(show.getString(R.string.dub_toast_amix_all_first), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(show).getNextStartedActivity());
    }
}
