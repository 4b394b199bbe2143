/*
 * Opens the user-work screen through the shared dub test base and waits for its two tag chips. It
 * checks that the first tag's list page shows its five works, then taps the second chip and checks
 * that the same page object is refilled with that tag's three works.
 */
package com.veldarex.client.ui.dub.dubuserwork;

import static org.junit.Assert.assertEquals;

import com.veldarex.client.ui.dub.DubScreenTest;
import com.veldarex.client.ui.dub.dubuserwork.userworklist.DubUserWorkSubFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * All users' works by two tag levels; picking another tag shows that tag's works.
 */
@RunWith(RobolectricTestRunner.class)
public class DubUserWorkActivityTest extends DubScreenTest {

    @Test
    public void tagsSwitchTheList() {
        DubUserWorkActivity screen = open(DubUserWorkActivity.class, null);
        await(() -> screen.tagAdapter.getData().size() == 2);
        assertEquals("韩剧", screen.getSelectedContentType().getContentTypeName());
        // One reference to fragment 0 is kept for both lists, because the tag switch is expected
        // to reload this page rather than replace it.
        DubUserWorkSubFragment page = (DubUserWorkSubFragment) screen.fragments.get(0);
        await(() -> page.adapter.getData().size() > 0);
        // 韩剧 lists the most played first
        assertEquals("德善的告白", page.adapter.getData().get(0).getTitle());
        assertEquals(5, page.adapter.getData().size());

        pass(2000);
        screen.rv_tab_1.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("儿歌", screen.getSelectedContentType().getContentTypeName());
        // Waiting for exactly 3 items is how the reload is detected; waiting for more than 0 would
        // pass at once on the old five-item list.
        await(() -> page.adapter.getData().size() == 3);
        assertEquals("熊爸爸唱歌", page.adapter.getData().get(0).getTitle());
    }
}
