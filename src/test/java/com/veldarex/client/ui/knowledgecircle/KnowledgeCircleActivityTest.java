/*
 * Drives the knowledge circle and its detail screen end to end through the inherited `open`,
 * `click`, `await` and `frames` helpers and the inherited `server`. Each test opens the circle,
 * waits for its three groups and lays out the list so a row has a view holder. It then clicks the
 * first row and builds the detail activity from the intent the circle started. Checks read both
 * the detail adapter and the server's `knowComments` table, so a change to either screen's flow
 * shows up in both sets of checks.
 */
package com.veldarex.client.ui.knowledgecircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.veldarex.client.R;
import com.veldarex.client.ui.knowledgecircle.detail.KnowDetailCommentAdapter;
import com.veldarex.client.ui.knowledgecircle.detail.KnowledgeDetailActivity;
import com.veldarex.client.ui.my.SignedInScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The knowledge circle lists the server's data groups; a group opens with its comments, and a
 * comment posted there shows first and is stored; a blank one is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeCircleActivityTest extends SignedInScreenTest {

    @Test
    public void aPostedCommentShows() {
        KnowledgeCircleActivity circle = open(KnowledgeCircleActivity.class, null);
        // `await` polls until the server's three groups are bound; reading the adapter earlier
        // would see zero rows.
        await(() -> circle.knowAdapter.getItemCount() == 3);
        assertEquals("128人用过", circle.tvRight.getText().toString());

        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these calls `findViewHolderForAdapterPosition` returns null and the click throws.
        circle.rvKnowDetail.measure(0, 0);
        circle.rvKnowDetail.layout(0, 0, 1080, 1920);
        click(circle.rvKnowDetail.findViewHolderForAdapterPosition(0).itemView);
        // Robolectric records the circle's `startActivity` instead of running it, so the intent is
        // taken here and handed to `open` to build the detail screen.
        Intent next = shadowOf(circle).getNextStartedActivity();
        KnowledgeDetailActivity detail = open(KnowledgeDetailActivity.class, next);
        assertEquals("TOPIK 真题", detail.tvTitle.getText().toString());
        await(() -> detail.commentAdapter.getItemCount() == 3);
        // Position 0 is the header (cast to `TopViewHolder` below), so comments start at 1; 3
        // items means the header plus 2 comments.
        assertEquals("已领取，谢谢", detail.commentAdapter.getItem(1).getContent());

        detail.rvCommentList.measure(0, 0);
        detail.rvCommentList.layout(0, 0, 1080, 1920);
        KnowDetailCommentAdapter.TopViewHolder top = (KnowDetailCommentAdapter.TopViewHolder)
                detail.rvCommentList.getRecyclerView().findViewHolderForAdapterPosition(0);
        click(top.tvPostComment);
        // The comment box is a PopupWindow outside the activity's view tree, so it is found
        // through the application shadow's latest popup.
        PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) input.getContentView().findViewById(R.id.et_message)).setText("谢谢分享");
        click(input.getContentView().findViewById(R.id.tv_confirm));

        await(() -> detail.commentAdapter.getItemCount() == 4);
        assertEquals("谢谢分享", detail.commentAdapter.getItem(1).getContent());
        assertEquals("小明", detail.commentAdapter.getItem(1).getUserNickName());
        // Three rows for article 1 are the two comments shown beside the header plus the new one,
        // so the post reached the server.
        assertEquals(3, server.db.where("knowComments", k -> k.get("articleId").getAsInt() == 1).size());

        click(top.tvPostComment);
        PopupWindow blank = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) blank.getContentView().findViewById(R.id.et_message)).setText("   ");
        click(blank.getContentView().findViewById(R.id.tv_confirm));
        // A text of only spaces closes the popup; `frames(10)` then gives any request time to run,
        // so the unchanged count and table size show nothing was sent.
        assertFalse(blank.isShowing());
        frames(10);
        assertEquals(4, detail.commentAdapter.getItemCount());
        assertEquals(3, server.db.where("knowComments", k -> k.get("articleId").getAsInt() == 1).size());
    }

    @Test
    public void aFullPageLoadsTheNextOnScroll() {
        // 21 comments on the group: the first page holds 20, the 21st comes on a scroll to the end
        for (int i = 0; i < 19; i++) {
            // These 19 rows join the group's 2 existing comments, all with article 1 and user u3.
            JsonObject k = new JsonObject();
            k.addProperty("articleId", 1);
            k.addProperty("uid", "u3");
            k.addProperty("content", "评论" + i);
            server.db.insert("knowComments", k);
        }
        KnowledgeCircleActivity circle = open(KnowledgeCircleActivity.class, null);
        await(() -> circle.knowAdapter.getItemCount() == 3);
        circle.rvKnowDetail.measure(0, 0);
        circle.rvKnowDetail.layout(0, 0, 1080, 1920);
        click(circle.rvKnowDetail.findViewHolderForAdapterPosition(0).itemView);
        KnowledgeDetailActivity detail = open(KnowledgeDetailActivity.class, shadowOf(circle).getNextStartedActivity());
        // 21 items are the header plus a full first page of 20 comments; the 21st comment is not
        // loaded yet.
        await(() -> detail.commentAdapter.getItemCount() == 21);

        detail.rvCommentList.measure(0, 0);
        detail.rvCommentList.layout(0, 0, 1080, 1920);
        // Scrolling far past the content reaches the list's end, which is what loads the next
        // page.
        detail.rvCommentList.getRecyclerView().scrollBy(0, 100000);
        await(() -> detail.commentAdapter.getItemCount() == 22);
        // The header takes 0 and the first page 1 to 20, so position 21 is the one comment the
        // second page brought.
        assertEquals("听力部分很有用", detail.commentAdapter.getItem(21).getContent());
    }
}
