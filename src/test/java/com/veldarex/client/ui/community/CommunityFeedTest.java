/*
 * Tests the community tab against a local ApiServer that starts out holding posts 1 to 4, signed
 * in as u2 unless a test switches user. The first test hosts the tab, waits for its first list to
 * load, likes the top post, and checks both the server's like count and the row's own count. The
 * second test signs in as u3, deletes u3's own post through the more menu and its confirmation
 * popup, and checks the list and the server. The third test calls
 * CommunityApiFactory.fetchCommunityList directly for each list type and for paging, and reduces
 * each answer to its post ids with ids().
 */
package com.veldarex.client.ui.community;

import static com.veldarex.client.ui.community.CommunityTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldarex.client.R;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.module.community.CommunityListBean;
import com.veldarex.client.ui.community.fragment.CommunityFragment;
import com.veldarex.client.ui.community.fragment.CommunityListFragment;
import com.veldarex.client.widgets.like.LikeButton;

import backend.ApiServer;
import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The community tab lists the server's posts, newest first, a like counts there and your
 * own post can be deleted; the lists the screens ask for each read their posts.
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
        // All four posts have to be loaded before any row is used.
        await(() -> feed.getItemCount() == 4);
        // Ids run from 4 down to 1, so the newest post is at the top.
        assertEquals(4, feed.adapter.getItem(0).getId());
        assertEquals(1, feed.adapter.getItem(3).getId());
        assertTrue(CommunityTesting.showsText(feed.rv_community, "今天的单词：감사합니다 谢谢"));

        RecyclerView.ViewHolder row = feed.rv_community.findViewHolderForAdapterPosition(0);
        LikeButton like = row.itemView.findViewById(R.id.iv_zan);
        like.performClick();
        // The server holds exactly one like row for post 4.
        await(() -> server.db.count("likePost", 4) == 1);
        CommunityBean post = feed.adapter.getItem(0);
        assertTrue(post.isZan());
        // The count shown on the same row view changes from the click, with no reload.
        assertEquals("1", ((TextView) row.itemView.findViewById(R.id.tv_zan_count)).getText().toString());
    }

    @Test
    public void yourOwnPostIsDeletedFromTheFeedAndTheServer() {
        // The u2 server from the @Before is signed out before a new one is started for u3, who
        // owns post 4.
        CommunityTesting.signOut(server);
        server = CommunityTesting.serverWithUser("u3");
        CommunityListFragment feed = CommunityTesting.host(CommunityFragment.newInstance()).fragments.get(0);
        await(() -> feed.getItemCount() == 4);
        // post 4 is u3's own: "更多" offers delete, which asks first
        feed.rv_community.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_more).performClick();
        // For your own post, the button with id bt_report is the delete entry. Its confirmation is
        // shown as a popup window, not a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_report).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_right).performClick();
        await(() -> feed.getItemCount() == 3);
        // Once post 4 is removed, post 3 is at the top.
        assertEquals(3, feed.adapter.getItem(0).getId());
        // find returns null because no posts row has id 4 any more.
        assertNull(server.db.find("posts", "id", 4));
    }

    /**
     * The list types the screens ask for (CommunityApiFactory.fetchCommunityList): a topic's newest
     * and hottest, everything, the followed users', a user's own posts and likes, and a search.
     */
    @Test
    public void eachListTypeReadsItsPosts() {
        // The calls follow the order of the list above. The first argument is the list type, the
        // second the topic, or -1 where none applies, then a user id, a search keyword, the page
        // and the page size.
        assertEquals(Arrays.asList(2), ids(CommunityApiFactory.fetchCommunityList(0, 2, null, null, 1, 10)));
        assertEquals(Arrays.asList(1), ids(CommunityApiFactory.fetchCommunityList(1, 1, null, null, 1, 10)));
        assertEquals(Arrays.asList(4, 3, 2, 1), ids(CommunityApiFactory.fetchCommunityList(2, -1, null, null, 1, 10)));
        // These are the followed users' posts for the signed-in u2.
        assertEquals(Arrays.asList(4, 3), ids(CommunityApiFactory.fetchCommunityList(3, -1, null, null, 1, 10)));
        assertEquals(Arrays.asList(1), ids(CommunityApiFactory.fetchCommunityList(4, -1, "u1", null, 1, 10)));
        assertEquals(Arrays.asList(3), ids(CommunityApiFactory.fetchCommunityList(5, -1, "u1", null, 1, 10)));
        assertEquals(Arrays.asList(4), ids(CommunityApiFactory.fetchCommunityList(0, -1, null, "谢谢", 1, 10)));
        // page 2 of two-post pages, and past the end
        assertEquals(Arrays.asList(2, 1), ids(CommunityApiFactory.fetchCommunityList(2, -1, null, null, 2, 2)));
        // A page past the end is an empty list, not an error.
        assertEquals(Arrays.asList(), ids(CommunityApiFactory.fetchCommunityList(2, -1, null, null, 3, 2)));
    }

    /**
     * Subscribes to the request, collects the ids of the first page it emits, and waits until that
     * page has arrived. An emission after the first is recorded but ignored.
     */
    private static List<Integer> ids(Observable<CommunityListBean> request) {
        List<List<Integer>> answer = new ArrayList<>();
        request.subscribe(page -> {
            List<Integer> ids = new ArrayList<>();
            for (CommunityBean post : page.getData()) {
                ids.add(post.getId());
            }
            answer.add(ids);
        });
        await(() -> !answer.isEmpty());
        return answer.get(0);
    }
}
