/*
 * Opens a feed video's full-screen page from the community tab with "u2" signed in, then undoes a
 * follow and likes a comment, checking each on the server. The feed is the hosted tab's first
 * fragment; tapping the video cell records an intent, and the detail screen is built from it. Two
 * helpers find the pager page at position 0 through its view tag and the comment sheet among the
 * screen's fragments; each returns null until it exists, so the waits poll them. The unfollow goes
 * through a popup confirm whose two buttons are checked before the tap.
 */
package com.veldarex.client.ui.community;

import static com.veldarex.client.ui.community.CommunityTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.veldarex.client.R;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.ui.community.activity.ShotVideoDetailActivity;
import com.veldarex.client.ui.community.adapter.ShotVideoDetailViewHolder;
import com.veldarex.client.ui.community.fragment.CommunityFragment;
import com.veldarex.client.ui.community.fragment.CommunityListFragment;
import com.veldarex.client.ui.community.widgets.CommentDialog;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A feed video opens its full-screen page (once, though the server's video list holds it too);
 * following is undone there after the confirm (u2 followed the author), and a comment is collected
 * (liked) in the comment sheet, both on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShotVideoTest {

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
    public void followAndCollectChangeOnTheServer() {
        // fragments.get(0) of the community tab is the feed list.
        CommunityListFragment feed = CommunityTesting.host(CommunityFragment.newInstance()).fragments.get(0);
        // Four seeded posts; the wait lets the feed's answer arrive.
        await(() -> feed.getItemCount() == 4);
        // post 3, u3's video
        feed.rv_community.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_video).performClick();
        // The click only records the intent; the detail screen is built from it here.
        Intent next = shadowOf(feed.getActivity()).getNextStartedActivity();
        ShotVideoDetailActivity video = Robolectric.buildActivity(ShotVideoDetailActivity.class, next).setup().get();
        // Both the pager and its first page appear only after the screen's data loads, so both are
        // polled.
        await(() -> video.findViewById(R.id.vp) != null && holder(video) != null);
        ShotVideoDetailViewHolder page = holder(video);
        CommunityBean post = page.bean;
        // The page must show post 3 and start as followed, or the confirm below would not be the
        // unfollow path.
        assertEquals(3, post.getId());
        assertTrue(post.isFollow());

        // Tapping follow on a followed author opens a popup window rather than a dialog, so it is
        // read through the application's latest popup.
        page.followButton.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the button that unfollows says so
        assertEquals("取消关注", ((TextView) popup.findViewById(R.id.dialog_left)).getText().toString());
        assertEquals("取消", ((TextView) popup.findViewById(R.id.dialog_right)).getText().toString());
        // dialog_left is the button checked above to say unfollow.
        popup.findViewById(R.id.dialog_left).performClick();
        // The post's bean flips once the server answers; only then is the server's follow mark
        // checked.
        await(() -> !post.isFollow());
        assertFalse(server.db.marked("follow", "u2", "u3"));

        page.commentButton.performClick();
        // The sheet is looked up again on every poll, as it is added to the fragment manager later
        // and its adapter later still.
        await(() -> sheet(video) != null && sheet(video).dynamicAdapter != null
                && sheet(video).dynamicAdapter.getData().size() == 1);
        CommentDialog sheet = sheet(video);
        sheet.commentRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_zan).performClick();
        // Comment 4 is the one in the sheet's single row; the wait ends when u2's like of it is
        // marked on the server.
        await(() -> server.db.marked("likeComment", "u2", 4));
        // The row's bean shows the like locally as well, reading a count of 1.
        assertEquals(1, sheet.dynamicAdapter.getItem(0).getZanCount());
        // the server's video list holds post 3 too: the page shows it once
        assertEquals(1, ((ViewPager) video.findViewById(R.id.vp)).getAdapter().getCount());
    }

    /**
     * Returns the first CommentDialog among the screen's fragments, or null while none is added.
     */
    private static CommentDialog sheet(ShotVideoDetailActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommentDialog) {
                return (CommentDialog) fragment;
            }
        }
        return null;
    }

    /**
     * Each pager page carries its ShotVideoDetailViewHolder as the view's tag; the pager may also
     * hold neighbouring pages, so the one at position 0 is chosen, else null.
     */
    private static ShotVideoDetailViewHolder holder(ShotVideoDetailActivity screen) {
        android.view.ViewGroup pager = screen.findViewById(R.id.vp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            Object tag = pager.getChildAt(i).getTag();
            if (tag instanceof ShotVideoDetailViewHolder && ((ShotVideoDetailViewHolder) tag).position == 0) {
                return (ShotVideoDetailViewHolder) tag;
            }
        }
        return null;
    }
}
