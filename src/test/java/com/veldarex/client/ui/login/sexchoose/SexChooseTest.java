/*
 * Signs u1 in with a server token and presses confirm on the sex screen twice: first with nothing
 * picked, then after tapping the girl option. It then checks the server row, `Constants.User.sex`
 * and the next activity, and the After hook clears the token and stops the server.
 */
package com.veldarex.client.ui.login.sexchoose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
 * The sex picked is saved on the server, then the dialogue hub opens; with none picked,
 * confirming does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SexChooseTest {

    private final ApiServer server = ApiServer.startForApp();

    @After
    public void stop() {
        BaseApplication.token = "";
        server.stop();
    }

    @Test
    public void pickedSexIsSavedThenDialoguesOpen() {
        BaseApplication.token = server.login("u1");
        SexChooseActivity screen = Robolectric.buildActivity(SexChooseActivity.class).setup().get();
        screen.findViewById(com.veldarex.client.R.id.tv_commit).performClick();
        // Running the looper lets any work from the empty confirm finish, so the null check below
        // shows nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.llGirl.performClick();
        screen.findViewById(com.veldarex.client.R.id.tv_commit).performClick();
        WelfareTest.await(screen::isFinishing);
        // The girl option is stored as 2, on the server and in `Constants.User.sex` alike.
        assertEquals(2, server.db.get("users", "u1").get("sex").getAsInt());
        assertEquals(2, Constants.User.sex);
        assertEquals("com.veldarex.client.ui.dialogue.DialogueIndexActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
