/*
 * Opens the dialogue hub as "u1" against a local ApiServer, waits for its two learning rows, then
 * pauses and resumes the screen to load the song pages and the book card, and checks the intents a
 * song and the book card start. Waiting, clicking and layout go through the Screens helpers.
 */
package com.veldarex.client.ui.dialogue;

import static com.veldarex.client.ui.Screens.await;
import static com.veldarex.client.ui.Screens.click;
import static com.veldarex.client.ui.Screens.layout;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.veldarex.client.R;
import com.veldarex.client.ui.dialogue.adapter.DialogueSongAdapter;
import com.veldarex.client.ui.dialogue.dialoguelist.DialogueListActivity;
import com.veldarex.client.ui.yanshi.book.YanShiBookActivity;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The dialogue hub lists the server's ways to learn (the map place the user reached, the
 * classroom), and once back on screen its song pages and book card; a song opens the songs at
 * its first section, the book card the books.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogueIndexTest {

    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.startForApp();
        BaseApplication.token = server.login("u1");
    }

    @After
    public void stopServer() {
        server.stop();
        BaseApplication.token = "";
    }

    @Test
    public void theHubListsScenesSongsAndTheBook() {
        ActivityController<DialogueIndexActivity> screen = Robolectric.buildActivity(DialogueIndexActivity.class).setup();
        DialogueIndexActivity hub = screen.get();
        // The count is polled before any row is read, as the rows come from the server's answer.
        await(() -> hub.rvDialogueIndex.getAdapter().getItemCount() == 2);
        // Layout makes the rows real children, so getChildAt(0) is the map place and getChildAt(1)
        // the classroom.
        layout(hub.rvDialogueIndex);
        assertEquals("仁川机场", text(hub.rvDialogueIndex.getChildAt(0), R.id.tv_adress));
        assertEquals("第1站", text(hub.rvDialogueIndex.getChildAt(0), R.id.tv_station));
        assertEquals("自我介绍", text(hub.rvDialogueIndex.getChildAt(1), R.id.tv_title));
        assertEquals("/1", text(hub.rvDialogueIndex.getChildAt(1), R.id.tv_total));

        // The songs and book card fill on the return to the screen, so the adapter is read after
        // this and its count polled.
        screen.pause().resume();
        DialogueSongAdapter songs = (DialogueSongAdapter) hub.vp_song.getAdapter();
        await(() -> songs.getCount() == 2);
        assertEquals("TOPIK I 生活会话", hub.tv_book_name.getText().toString());
        assertEquals("打招呼", hub.tv_name.getText().toString());
        assertEquals("韩语歌曲", hub.tv_song_type_name.getText().toString());

        // instantiateItem builds page 0's view directly, without waiting for the pager to lay it
        // out.
        View song = (View) songs.instantiateItem(hub.vp_song, 0);
        assertEquals("春夜", text(song, R.id.tv_song_name));
        click(song);
        // -1 is only the fallback, so reading 5 shows the song's intent carries its section id.
        assertEquals(5, shadowOf(hub).getNextStartedActivity().getIntExtra(DialogueListActivity.SECTION_ID_EXTRA, -1));
        click(hub.findViewById(R.id.rl_item_book));
        // getNextStartedActivity takes each intent off the queue, so this one is the book card's
        // and not the song's.
        assertEquals(YanShiBookActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        screen.destroy();
    }

    /**
     * Reads the text of the TextView with this id inside the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
