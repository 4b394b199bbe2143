package com.veldarex.client.ui.community;

import static com.veldarex.client.ui.community.CommunityTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.veldarex.client.R;
import com.veldarex.client.ui.community.activity.DynamicSearchListActivity;
import com.veldarex.client.ui.community.fragment.CommunityFragment;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Executors;

/**
 * J34: the community tab's search opens with the hot list, finds posts by a keyword, keeps the
 * keyword in the history (Room), lists it when the field is emptied, and clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunitySearchTest {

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
    public void aSearchIsKeptInTheHistoryListedAndCleared() {
        CommunityFragment tab = CommunityTesting.host(CommunityFragment.newInstance());
        tab.getView().findViewById(R.id.bt_search).performClick();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        ActivityController<DynamicSearchListActivity> screen = Robolectric.buildActivity(DynamicSearchListActivity.class, next).setup();
        DynamicSearchListActivity search = screen.get();
        // a fresh screen: no history yet (its part hides), and the hot list
        await(() -> search.hotAdapter.getData().size() == 3 && search.rl_history.getVisibility() == View.GONE);
        assertTrue(CommunityTesting.showsText(search.rv_hot, "每日打卡"));

        search.et.setText("打卡");
        search.bt_search.performClick();
        await(() -> countRecords(search) == 1 && search.topicAdapter.getData().size() == 1);
        assertEquals("每日打卡", search.topicAdapter.getItem(0).getName());

        search.et.setText("");
        await(() -> search.historyAdapter.getData().size() == 1);
        assertEquals("打卡", search.historyAdapter.getItem(0).keyword);
        assertEquals(View.VISIBLE, search.rl_history.getVisibility());

        search.bt_history_all.performClick();
        await(() -> countRecords(search) == 0);
        search.et.setText("");
        await(() -> search.rl_history.getVisibility() == View.GONE);
        screen.destroy();
    }

    /** The records stored (read off the main thread, as Room asks). */
    private static int countRecords(DynamicSearchListActivity screen) {
        try {
            return Executors.newSingleThreadExecutor()
                    .submit(() -> AppDatabase.getInstance(screen).communitySearchRecordDao().getAll().blockingGet().size()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
