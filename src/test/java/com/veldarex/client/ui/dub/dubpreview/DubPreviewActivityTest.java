/*
 * Opens material 1's preview as u1 and checks its role tabs, people count and top-ranked work. It
 * then sends a comment from the preview's dialog and reads it back through a DubCommentsFragment
 * added by hand. The comment is stored on the material rather than on a work. The fragment is
 * given workId 1, and the stored comment is expected first in its list.
 */
package com.veldarex.client.ui.dub.dubpreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veldarex.client.R;
import com.veldarex.client.ui.dub.DubScreenTest;
import com.veldarex.client.ui.dub.dubpreview.dubcomments.DubCommentsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A material's preview shows its roles and the works ranked; a comment sent from it is
 * stored and shows first in the material's comment list.
 */
@RunWith(RobolectricTestRunner.class)
public class DubPreviewActivityTest extends DubScreenTest {

    @Test
    public void aCommentAddedShowsInTheList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DubPreviewActivity.class);
        intent.putExtra("videoId", 1);
        DubPreviewActivity screen = open(DubPreviewActivity.class, intent);
        // The ranking adapter fills when the detail answer arrives. Its header holds the role tabs
        // (two expected) and the people count.
        await(() -> screen.rackAdapter.getData().size() > 0);
        assertEquals("请回答1988 片段", screen.videoDetail.getTitle());
        assertEquals(2, ((LinearLayout) screen.rackAdapter.getHeaderLayout().findViewById(R.id.role_tab_container)).getChildCount());
        assertEquals("5人", ((TextView) screen.rackAdapter.getHeaderLayout().findViewById(R.id.tv_dub_rack_people_num)).getText().toString());
        assertEquals("德善的告白", screen.rackAdapter.getData().get(0).getTitle());

        click(screen.tvDubPreviewComment);
        // The comment dialog is taken as the latest dialog shown after the click, and its edit
        // field and send button are looked up on it.
        EditText content = ShadowDialog.getLatestDialog().findViewById(R.id.et_content);
        content.setText("发音很标准");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send));
        await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = server.db.find("dubComments", "content", "发音很标准");
        assertEquals("u1", stored.get("uid").getAsString());
        assertEquals(1, stored.get("videoId").getAsInt());
        assertFalse(stored.has("workId")); // the material's, not work #1's

        DubCommentsFragment comments = new DubCommentsFragment();
        Bundle args = new Bundle();
        args.putInt("workId", 1);
        comments.setArguments(args);
        // commitNow attaches the fragment at once, so its loading has started before the wait.
        // android.R.id.content is the activity's root container.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, comments).commitNow();
        await(() -> comments.adapter != null && comments.adapter.getData().size() > 0);
        // The newly sent comment is expected at index 0, ahead of any older comments.
        assertEquals("发音很标准", comments.adapter.getData().get(0).getContent());
    }
}
