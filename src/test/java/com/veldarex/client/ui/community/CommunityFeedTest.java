package com.veldarex.client.ui.community;

import static com.veldarex.client.ui.community.CommunityTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldarex.client.R;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.ui.community.fragment.CommunityFragment;
import com.veldarex.client.ui.community.fragment.CommunityListFragment;
import com.veldarex.client.widgets.like.LikeButton;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J30: the community tab lists the server's posts, newest first, and a like counts there.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {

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
    public void theFeedListsTheServersPostsAndALikeCounts() {
        CommunityFragment tab = CommunityTesting.host(CommunityFragment.newInstance());
        CommunityListFragment feed = tab.fragments.get(0);
        await(() -> feed.getItemCount() == 4);
        assertEquals(4, feed.adapter.getItem(0).getId());
        assertEquals(1, feed.adapter.getItem(3).getId());
        assertTrue(CommunityTesting.showsText(feed.rv_community, "今天的单词：감사합니다 谢谢"));

        RecyclerView.ViewHolder row = feed.rv_community.findViewHolderForAdapterPosition(0);
        LikeButton like = row.itemView.findViewById(R.id.iv_zan);
        like.performClick();
        await(() -> server.db.count("likePost", 4) == 1);
        CommunityBean post = feed.adapter.getItem(0);
        assertTrue(post.isZan());
        assertEquals("1", ((TextView) row.itemView.findViewById(R.id.tv_zan_count)).getText().toString());
    }
}
