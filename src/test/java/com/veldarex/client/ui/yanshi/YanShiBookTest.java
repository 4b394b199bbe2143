/*
 * Checks the TOPIK book screens against a local ApiServer logged in as u1. The books screen lists
 * one book under its first level tab, and tapping that book starts the detail screen with the
 * book's id. The detail screen lists units whose sections show the user's progress. Dialogue 9 is
 * marked done on the server before any screen opens. That mark is what later shows as the finished
 * section, and 9 is also the id passed to DialogueListActivity.
 */
package com.veldarex.client.ui.yanshi;

import static com.veldarex.client.ui.Screens.awaitStepping;
import static com.veldarex.client.ui.Screens.forgetOverlayMonitor;
import static com.veldarex.client.ui.Screens.layout;
import static com.veldarex.client.ui.Screens.showStepping;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.veldarex.client.R;
import com.veldarex.client.ui.dialogue.dialoguelist.DialogueListActivity;
import com.veldarex.client.ui.yanshi.book.YanShiBookActivity;
import com.veldarex.client.ui.yanshi.book.YanShiBookDetailActivity;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The TOPIK books show a tab per level with the level's books; a book shows its units with
 * the user's finished sections, and a unit's section opens its dialogue.
 */
@RunWith(RobolectricTestRunner.class)
public class YanShiBookTest {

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
        forgetOverlayMonitor();
    }

    @Test
    public void aBookUnitsSectionOpensItsDialogue() {
        // The mark is made before the screens load, so whatever the detail screen fetches already
        // includes it.
        server.db.mark("dialogueDone", "u1", 9, true);
        YanShiBookActivity books = showStepping(Robolectric.buildActivity(YanShiBookActivity.class));
        // rv_book may not exist until the level tab is built, so the wait checks for null before
        // reading its item count of 1.
        awaitStepping(() -> books.findViewById(R.id.rv_book) != null
                && ((RecyclerView) books.findViewById(R.id.rv_book)).getAdapter().getItemCount() == 1);
        RecyclerView firstLevel = layout(books.findViewById(R.id.rv_book));
        assertEquals("TOPIK I 生活会话", ((TextView) firstLevel.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        firstLevel.getChildAt(0).performClick();

        Intent intent = shadowOf(books).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra(YanShiBookDetailActivity.EXTRA_BOOK_ID, -1));
        // Pending main-looper work from the books screen runs before the detail screen is built.
        awaitStepping(() -> shadowOf(Looper.getMainLooper()).isIdle());
        YanShiBookDetailActivity book = showStepping(Robolectric.buildActivity(YanShiBookDetailActivity.class, intent));
        RecyclerView units = book.findViewById(R.id.rv_units);
        // The book shows two units once the server's answer arrives.
        awaitStepping(() -> units.getAdapter().getItemCount() == 2);
        View unit = layout(units).getChildAt(0);
        assertEquals("打招呼", ((TextView) unit.findViewById(R.id.tv_unit_title)).getText().toString());
        // circle_pro is shown on the first unit, which holds the finished section.
        assertEquals(View.VISIBLE, unit.findViewById(R.id.circle_pro).getVisibility());

        RecyclerView sections = layout(unit.findViewById(R.id.rv_zhankai));
        // The second section of the first unit is dialogue 9. It reads 完成, and tapping it passes 9
        // as SECTION_ID_EXTRA.
        View second = sections.getChildAt(1);
        assertEquals("完成", ((TextView) second.findViewById(R.id.tv_class_status)).getText().toString());
        second.findViewById(R.id.rl_class_all).performClick();
        assertEquals(9, shadowOf(book).getNextStartedActivity().getIntExtra(DialogueListActivity.SECTION_ID_EXTRA, -1));
    }
}
