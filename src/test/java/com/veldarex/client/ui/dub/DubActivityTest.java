/*
 * Runs DubActivity as signed-in u1 against the in-process server, using DubScreenTest's setup
 * together with its open, pass and await helpers. The first test reads the type tabs, then the
 * first content-type page of each of two types. The second test stops the server before the screen
 * opens and checks three things: the failed requests produce a toast, nothing crashes, and the
 * screen stays open with dataLoaded still false.
 */
package com.veldarex.client.ui.dub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.veldarex.client.R;
import com.veldarex.client.ui.dub.dubplaytyps.DubPlayTypesFragment;
import com.veldarex.client.ui.dub.dubplaytyps.typelist.DubPlayTypesListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The material types come from the server as tabs; a type's content types are its pages, and
 * a page lists that content type's series.
 */
@RunWith(RobolectricTestRunner.class)
public class DubActivityTest extends DubScreenTest {

    @Test
    public void typesAndATypesSeriesComeFromTheServer() {
        DubActivity screen = open(DubActivity.class, null);
        // dataLoaded is the screen's flag that the types have arrived. After it is set, the tab
        // row is expected to hold one child per type.
        await(() -> screen.dataLoaded);
        assertEquals(2, screen.ll_tab_container.getChildCount());
        assertEquals("影视", ((TextView) screen.ll_tab_container.getChildAt(0).findViewById(R.id.tv_type_name)).getText().toString());

        DubPlayTypesFragment type = (DubPlayTypesFragment) screen.fragments.get(0);
        // A type's content-type pages are child fragments that may not exist yet. The test waits
        // for the first one, then for its list to hold data.
        await(() -> type.getChildFragmentManager().getFragments().size() > 0);
        DubPlayTypesListFragment list = (DubPlayTypesListFragment) type.getChildFragmentManager().getFragments().get(0);
        await(() -> list.adapter.getData().size() > 0);
        assertEquals("请回答1988", list.adapter.getData().get(0).getTitle());

        // the second type's page lists its own series
        screen.ll_tab_container.getChildAt(1).performClick();
        DubPlayTypesFragment songs = (DubPlayTypesFragment) screen.fragments.get(1);
        await(() -> songs.getChildFragmentManager().getFragments().size() > 0
                && ((DubPlayTypesListFragment) songs.getChildFragmentManager().getFragments().get(0)).adapter.getData().size() > 0);
        assertEquals("韩语儿歌", ((DubPlayTypesListFragment) songs.getChildFragmentManager().getFragments().get(0)).adapter.getData().get(0).getTitle());
    }

    @Test
    public void anUnreachableServerLeavesTheScreenOpen() {
        // a crash: an error that nothing handles reaches the main thread's handler
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        // The previous handler is kept and put back in finally, so the capture ends with this test
        // even when an assertion fails.
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // no network: every request of the screen fails
            server.stop();
            DubActivity screen = open(DubActivity.class, null);
            // Once a toast shows the failure, pass(500) runs half a second more of main-looper
            // work, so a crash posted late is still captured before the checks.
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            pass(500);
            // Comparing the list's text with "[]" puts any captured exception into the failure
            // message.
            assertEquals("[]", crashes.toString());
            assertFalse(screen.isFinishing());
            assertFalse(screen.dataLoaded);
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
    }
}
