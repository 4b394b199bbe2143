/*
 * Signs u2 in, waits for the idol list's three rows, taps the third and confirms. It then checks
 * `Constants.User.currentIdol` and the server's idol field, and the After hook clears the token
 * and the current idol so later tests start without them.
 */
package com.veldarex.client.ui.main.chooseidol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.user_welfare.WelfareTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ApiServer;

/**
 * The idols come grouped by their names' pinyin initials; the one tapped and confirmed is
 * bound on the server and becomes the current idol.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseIdolTest {

    private final ApiServer server = ApiServer.startForApp();

    @After
    public void stop() {
        BaseApplication.token = "";
        Constants.User.currentIdol = null;
        server.stop();
    }

    @Test
    public void chosenIdolIsBound() {
        BaseApplication.token = server.login("u2");
        ChooseIdolActivity screen = Robolectric.buildActivity(ChooseIdolActivity.class).setup().get();
        // The adapter is assigned only after loading, so it is checked for null first, and rows
        // count only once the list has laid them out.
        WelfareTest.await(() -> screen.adapter != null && screen.rvIdol.getChildCount() == 3);
        // 俊秀 (J), 敏浩 (M), 智妍 (Z)
        assertEquals("俊秀", screen.adapter.getItem(0).getName());
        // `getHeaderId` yields the initial as a number; the cast turns it back to a char to
        // compare with 'Z'.
        assertEquals('Z', (char) screen.adapter.getHeaderId(2));
        screen.rvIdol.findViewHolderForAdapterPosition(2).itemView.performClick();
        screen.findViewById(com.veldarex.client.R.id.tv_love_idol).performClick();
        WelfareTest.await(screen::isFinishing);
        assertEquals("智妍", Constants.User.currentIdol.getName());
        assertEquals(2, server.db.get("users", "u2").get("idol").getAsInt());
    }
}
