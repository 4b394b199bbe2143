package com.veldarex.client.ui.dub.dubfailarmywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldarex.client.R;
import com.veldarex.client.event.DubWorkListDataEvent;
import com.veldarex.client.ui.dub.DubScreenTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The works feed, opened on a work from its material's ranking: a like is counted by the
 * server, a comment is posted and shown, and reaching the end loads the next works.
 */
@RunWith(RobolectricTestRunner.class)
public class DubFailarmyWorkListActivityTest extends DubScreenTest {

    @Test
    public void aLikeCountsACommentPostsAndPagingLoadsTheNextWorks() {
        EventBus.getDefault().postSticky(new DubWorkListDataEvent(3, 1, false));
        DubFailarmyWorkListActivity feed = open(DubFailarmyWorkListActivity.class, null);
        await(() -> feed.getWorkAdapter().getData().size() > 1);
        // the next works, most played first
        assertEquals(4, feed.getWorkAdapter().getData().get(2).getId());

        // the list settles on the page it scrolled to (the work stands twice: the one opened and the
        // same in the next works, so the scroll may end on either)
        LinearLayoutManager pages = (LinearLayoutManager) feed.mRecyclerView.getLayoutManager();
        await(() -> feed.mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && pages.findFirstVisibleItemPosition() == feed.getWorkAdapter().getSelectedPosition()
                && feed.mRecyclerView.findViewHolderForAdapterPosition(pages.findFirstVisibleItemPosition()) != null);
        View page = feed.mRecyclerView.findViewHolderForAdapterPosition(feed.getWorkAdapter().getSelectedPosition()).itemView;
        click(page.findViewById(R.id.ll_like));
        await(() -> feed.getCurrentWorkItem().isLike());
        assertEquals("德善的告白", feed.getCurrentWorkItem().getTitle());
        assertEquals(1, server.db.count("likeWork", 3));
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_like_num)).getText().toString());

        // no comment yet: the comment list opens with the editor
        click(page.findViewById(R.id.ll_comment));
        await(() -> feed.commentEditDialog != null);
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.et_comment)).setText("太好听了");
        click(editor.findViewById(R.id.tv_send));
        await(() -> feed.getCurrentWorkItem().getCommentCount() == 1);
        assertEquals(3, server.db.find("dubComments", "content", "太好听了").get("workId").getAsInt());
        assertEquals("1条评论", ((TextView) feed.commentDialog.findViewById(R.id.tv_comment_num)).getText().toString());
        pass(20);
        page = feed.mRecyclerView.findViewHolderForAdapterPosition(feed.getWorkAdapter().getSelectedPosition()).itemView;
        assertTrue(((TextView) page.findViewById(R.id.tv_comment_num)).getText().toString().endsWith("(1)"));
    }
}
