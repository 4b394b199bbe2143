/*
 * Walks the song screens against a local ApiServer logged in as u2. The song list loads two songs,
 * and its search button starts the search screen. Every later step acts on that one search screen
 * and checks both its views and what the server stored. Searches go through et_search and
 * bt_search and update either rv_song or ll_empty. Tapping a result row, and then a section
 * button, each send a request that the test waits on through server.db.
 */
package com.veldarex.client.ui.song;

import static com.veldarex.client.ui.Screens.await;
import static com.veldarex.client.ui.Screens.click;
import static com.veldarex.client.ui.Screens.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.veldarex.client.R;
import com.veldarex.client.ui.dialogue.dialoguelist.DialogueListActivity;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The song list shows the server's songs; its search finds a song by name and opens one of
 * its sections (which the server keeps as the user's last); a word that matches nothing shows
 * the empty state, and an emptied box searches nothing and shows neither; a song that isn't
 * there can be wished for.
 */
@RunWith(RobolectricTestRunner.class)
public class SongSearchTest {

    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.startForApp();
        BaseApplication.token = server.login("u2");
    }

    @After
    public void stopServer() {
        server.stop();
        BaseApplication.token = "";
    }

    @Test
    public void searchFindsASongAndOpensItsSection() {
        // setup() takes the activity to the resumed state. The list arrives later, so the test
        // waits for songBean to be set.
        SingSongActivity songs = Robolectric.buildActivity(SingSongActivity.class).setup().get();
        await(() -> songs.songBean != null);
        assertEquals("你好", songs.tvSongNew.getText().toString());
        assertEquals(2, songs.songAdapter.getData().size());
        click(songs.bt_search_song);

        // The search button only starts SearchSongActivity, and its intent is replayed into a new
        // Robolectric activity.
        Intent toSearch = shadowOf(songs).getNextStartedActivity();
        SearchSongActivity search = Robolectric.buildActivity(SearchSongActivity.class, toSearch).setup().get();
        search.et_search.setText("春");
        click(search.bt_search);
        await(() -> !search.songAdapter.getData().isEmpty());
        assertEquals(1, search.songAdapter.getData().size());
        assertEquals(View.VISIBLE, search.rv_song.getVisibility());
        // RecyclerView has child views only after a layout pass, so rows are read only after
        // layout(...).
        layout(search.rv_song);
        View row = search.rv_song.getChildAt(0);
        assertEquals("春夜", ((TextView) row.findViewById(R.id.tv_song_name)).getText().toString());

        click(row.findViewById(R.id.ll_container));
        // Tapping the row marks song 1 as seen for u2 on the server.
        await(() -> server.db.marked("songSeen", "u2", 1));
        // The row is laid out again after the tap, and so is its nested rv_sing_song_sub. The
        // second section button in it carries section id 6.
        RecyclerView sections = layout(search.rv_song).getChildAt(0).findViewById(R.id.rv_sing_song_sub);
        click(layout(sections).getChildAt(1).findViewById(R.id.bt_song_sub));
        assertEquals(6, shadowOf(search).getNextStartedActivity().getIntExtra(DialogueListActivity.SECTION_ID_EXTRA, -1));
        // The server keeps 6 as u2's songSection, the same id that was passed to
        // DialogueListActivity.
        await(() -> server.db.get("users", "u2").has("songSection"));
        assertEquals(6, server.db.get("users", "u2").get("songSection").getAsInt());

        search.et_search.setText("没有这首歌");
        click(search.bt_search);
        // A word with no match shows ll_empty and hides rv_song.
        await(() -> search.ll_empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.rv_song.getVisibility());

        // Clearing the box hides the empty state, the list and the search button, all without
        // running another search.
        click(search.bt_clear);
        assertEquals(View.GONE, search.ll_empty.getVisibility());
        assertEquals(View.GONE, search.rv_song.getVisibility());
        assertTrue(search.bt_search.getVisibility() == View.GONE);

        // the song isn't there: the user wishes for it
        click(search.findViewById(R.id.bt_add_song));
        // The wish dialog is taken as the latest shown dialog, and its name field and confirm
        // button are looked up in that dialog's own view tree.
        Dialog wish = ShadowDialog.getLatestDialog();
        ((EditText) wish.findViewById(R.id.et_name)).setText("Dynamite");
        click(wish.findViewById(R.id.bt_confirm));
        // The wish row stores the typed name together with the uid of the logged-in user.
        await(() -> !server.db.table("songWishes").isEmpty());
        assertEquals("Dynamite", server.db.table("songWishes").get(0).get("name").getAsString());
        assertEquals("u2", server.db.table("songWishes").get(0).get("uid").getAsString());
    }
}
