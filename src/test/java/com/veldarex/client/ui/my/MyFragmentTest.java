/*
 * Drives the "my" tab of `MainActivity` with the inherited helpers and server; the tab is
 * `fragments.get(4)`, reached by its bottom button. The tests go out to the settings screens and
 * back: a rename through `EditNameActivity`, then two popup-confirmed account actions. Each test
 * checks both the tab's text and u1's row on the server.
 */
package com.veldarex.client.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.ui.main.MainActivity;
import com.veldarex.client.ui.my.username.EditNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The "my" tab of the main screen: it shows the signed-in user and the unread count from the
 * server; a nickname changed in the settings shows in the tab on the way back.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends SignedInScreenTest {

    /**
     * Waiting for the user's nickname shows the tab has loaded the profile before a test reads or
     * clicks it.
     */
    private MyFragment openTab(MainActivity main) {
        click(main.findViewById(R.id.rb_my));
        MyFragment tab = (MyFragment) main.fragments.get(4);
        await(() -> "小明".equals(tab.username.getText().toString()));
        return tab;
    }

    @Test
    public void theTabShowsTheUserAndTheUnreadCount() {
        MyFragment tab = openTab(open(MainActivity.class, null));
        await(() -> tab.userMsgNum.getVisibility() == View.VISIBLE);
        assertEquals("2", tab.userMsgNum.getText().toString());
        // The record count loads on its own, so it is awaited separately.
        await(() -> "1".equals(tab.tvRecordNum.getText().toString()));
    }

    @Test
    public void aNicknameChangedInTheSettingsShowsInTheTab() {
        // Points the avatar at a file on the test server.
        server.db.get("users", "u1").addProperty("icon", server.url() + "files/u1.png");
        // `start` returns the controller, which the test needs to cycle the main screen's
        // lifecycle later.
        ActivityController<MainActivity> controller = start(MainActivity.class, null);
        MyFragment tab = openTab(controller.get());

        // The list must be laid out before a view holder exists; its last item opens the settings.
        tab.rv_menu.measure(0, 0);
        tab.rv_menu.layout(0, 0, 1080, 1920);
        click(tab.rv_menu.findViewHolderForAdapterPosition(tab.menuAdapter.getItemCount() - 1).itemView);
        Intent toSettings = shadowOf(controller.get()).getNextStartedActivity();
        SysSettingActivity settings = open(SysSettingActivity.class, toSettings);
        click(settings.findViewById(R.id.edit_user_name));
        EditNameActivity editor = open(EditNameActivity.class, shadowOf(settings).getNextStartedActivity());
        editor.editName.setText("韩语达人");
        click(editor.findViewById(R.id.tv_right));
        await(editor::isFinishing);

        // Stopping and returning to the main screen takes the tab through its resume path, where
        // the new name must already show.
        controller.pause().stop().restart().start().resume();
        assertEquals("韩语达人", tab.username.getText().toString());
        assertEquals("韩语达人", server.db.get("users", "u1").get("nickName").getAsString());
    }

    @Test
    public void deletingTheAccountAsksTheServerWhileLoggingOutStaysLocal() {
        ActivityController<MainActivity> controller = start(MainActivity.class, null);
        MyFragment tab = openTab(controller.get());
        SysSettingActivity settings = open(SysSettingActivity.class, null);
        // Kept so the second action can run signed in again.
        String token = BaseApplication.token;

        click(settings.findViewById(R.id.tv_exit_login));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_right));
        // The default name shows at once, without a wait, and u1 keeps its phone: `tv_exit_login`
        // changes only local state.
        assertEquals(settings.getString(R.string.default_user_name), tab.username.getText().toString());
        assertFalse(MyApplication.hasToken());
        assertTrue(server.db.get("users", "u1").has("phone"));

        BaseApplication.token = token;
        settings = open(SysSettingActivity.class, null);
        // Puts the old name back so the wait below sees the change this second action makes.
        tab.username.setText("小明");
        click(settings.findViewById(R.id.tv_login_out));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_right));
        String loggedOut = settings.getString(R.string.default_user_name);
        await(() -> loggedOut.equals(tab.username.getText().toString()));
        assertFalse(MyApplication.hasToken());
        // u1's phone is gone, so confirming `tv_login_out` asked the server to remove the account.
        assertFalse(server.db.get("users", "u1").has("phone"));
    }
}
