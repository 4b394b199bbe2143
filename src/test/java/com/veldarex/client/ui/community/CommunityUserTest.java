/*
 * Opens the follow list page of "u3" while "u2" is signed in, checks both tab lists fill from the
 * server, and follows a fan from the list. The activity keeps its two sub-fragments in
 * screen.fragments, index 0 the follows and index 1 the fans, and the list type extra chooses the
 * tab shown first.
 */
package com.veldarex.client.ui.community;

import static com.veldarex.client.ui.community.CommunityTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.veldarex.client.R;
import com.veldarex.client.ui.community.activity.CommunityUserActivity;
import com.veldarex.client.ui.community.fragment.CommunityUserSubFragment;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A user's page lists whom they follow and their fans in two tabs; following a fan from
 * the list is on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityUserTest {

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
    public void followsAndFansAreListed() {
        // as CommunityUserActivity.start builds it from u3's home page, on the fans tab
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityUserActivity.class)
                .putExtra(CommunityUserActivity.EXTRA_LIST_TYPE, 1).putExtra(CommunityUserActivity.EXTRA_UID, "u3");
        // setup runs create through resume, so both fragments start loading their lists.
        CommunityUserActivity screen = Robolectric.buildActivity(CommunityUserActivity.class, intent).setup().get();
        CommunityUserSubFragment follows = (CommunityUserSubFragment) screen.fragments.get(0);
        CommunityUserSubFragment fans = (CommunityUserSubFragment) screen.fragments.get(1);
        // The adapters are made only after loading, so they are checked for null before their
        // sizes are read.
        await(() -> follows.adapter != null && fans.adapter != null
                && follows.adapter.getData().size() == 1 && fans.adapter.getData().size() == 2);
        // List type 1 opens the fans tab, page index 1 of the pager.
        assertEquals(1, screen.vp_bottom.getCurrentItem());
        assertEquals("小明", follows.adapter.getItem(0).getNickName());
        assertTrue(CommunityTesting.showsText(fans.rv, "韩语小白"));

        // u2 follows the fan 小明 (u1) from the list
        int row = fans.adapter.getItem(0).getUid().equals("u1") ? 0 : 1;
        // row is the position of the fan with uid "u1", whichever order the server returned the
        // two fans in.
        fans.rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.bt_follow).performClick();
        // The row's bean turns to followed once the server answers; only then is the relation
        // checked on the server.
        await(() -> fans.adapter.getItem(row).isFollow());
        assertTrue(server.db.marked("follow", "u2", "u1"));
    }
}
