package com.veldarex.client.ui.community;

import static com.veldarex.client.ui.community.CommunityTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.veldarex.client.R;
import com.veldarex.client.ui.Screens;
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

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/**
 * The community tab's search opens with the hot list, finds posts by a keyword, keeps the
 * keyword in the history (Room) in the order the screen stores and deletes, lists it when the
 * field is emptied, and deletes a row and clears it.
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
        await(() -> keywords(search).equals(Arrays.asList("打卡")) && search.topicAdapter.getData().size() == 1);
        assertEquals("每日打卡", search.topicAdapter.getItem(0).getName());

        search.et.setText("韩");
        search.bt_search.performClick();
        await(() -> keywords(search).equals(Arrays.asList("韩", "打卡")));
        // a keyword searched again moves to the top and stays
        search.et.setText("打卡");
        search.bt_search.performClick();
        await(() -> keywords(search).equals(Arrays.asList("打卡", "韩")));

        search.et.setText("");
        await(() -> search.historyAdapter.getData().size() == 2);
        assertEquals("打卡", search.historyAdapter.getItem(0).keyword);
        assertEquals(View.VISIBLE, search.rl_history.getVisibility());

        // a row's delete and 清空历史 show on the screen from their own reload
        Screens.layout(search.getWindow().getDecorView());
        search.rv_history.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bt_delete).performClick();
        await(() -> search.historyAdapter.getData().size() == 1);
        assertEquals(Arrays.asList("打卡"), keywords(search));
        search.bt_history_all.performClick();
        await(() -> search.rl_history.getVisibility() == View.GONE);
        assertTrue(keywords(search).isEmpty());
        screen.destroy();
    }

    /** The keywords stored, newest first (read off the main thread, as Room asks). */
    private static List<String> keywords(DynamicSearchListActivity screen) {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(screen).communitySearchRecordDao()
                    .getAll().blockingGet().stream().map(record -> record.keyword).collect(Collectors.toList())).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
