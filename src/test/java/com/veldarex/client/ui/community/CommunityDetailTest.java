/*
 * Opens a post's detail screen against the local ApiServer, signed in as u2, and signs out again
 * after the test. The test waits for post 1 and its single existing comment, then sends a comment.
 * It checks that the comment is first in the adapter and stored on the server. Next it taps that
 * comment's row and sends again, and checks that the reply is attached to the same comment bean,
 * stored against its id and shown in the list.
 */
package com.veldarex.client.ui.community;

import static com.veldarex.client.ui.community.CommunityTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.veldarex.client.module.community.CommunityCommentBean;
import com.veldarex.client.ui.community.activity.CommunityDynamicDetailActivity;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * On a post's page a comment posted shows first and is on the server; a tap on it, then a
 * send, replies to it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityDetailTest {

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
    public void aCommentPostedShowsAndAReplyToItToo() {
        // as CommunityDynamicDetailActivity.launch builds it from a feed row
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDynamicDetailActivity.class).putExtra("id", 1);
        CommunityDynamicDetailActivity screen = Robolectric.buildActivity(CommunityDynamicDetailActivity.class, intent).setup().get();
        // It waits for both the comment list and the post's own bean before reading the content
        // text.
        await(() -> screen.commentAdapter.getData().size() == 1 && screen.dynamicBean != null);
        assertEquals("第一天打卡：学会了 안녕하세요", screen.contentText.getText().toString());

        screen.et.setText("一起学！");
        screen.bt_answer.performClick();
        await(() -> screen.commentAdapter.getData().size() == 2);
        // The new comment is at adapter index 0, ahead of the comment that was already there.
        CommunityCommentBean comment = screen.commentAdapter.getItem(0);
        assertEquals("一起学！", comment.getContent());
        JsonObject stored = server.db.find("comments", "content", "一起学！");
        // did ties the comment to post 1, the id in the intent, and uid is the signed-in user.
        assertEquals(1, stored.get("did").getAsInt());
        assertEquals("u2", stored.get("uid").getAsString());

        // the comment's row (after the post's header) is tapped: the next send replies to it
        screen.rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // After the row tap, the same edit box and send button post a reply instead of a new
        // comment.
        screen.et.setText("好的");
        screen.bt_answer.performClick();
        // The wait polls the bean held since the comment was added. This works only because the
        // reply is added to that same instance's sub-list.
        await(() -> comment.getCommentSubList() != null && comment.getCommentSubList().size() == 1);
        assertEquals("好的", comment.getCommentSubList().get(0).getContent());
        JsonObject reply = server.db.find("replies", "content", "好的");
        // cid links the stored reply to the comment's server id.
        assertEquals(comment.getId(), reply.get("cid").getAsInt());
        // The reply row shows the replier's name and the text, separated by a colon.
        assertTrue(CommunityTesting.showsText(screen.rv, "韩语小白: 好的"));
    }
}
