package com.veldarex.client.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.veldarex.client.R;
import com.veldarex.client.ui.main.MainActivity;
import com.veldarex.client.ui.my.username.EditNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The "my" tab of the main screen: J51 it shows the signed-in user and the unread count from the
 * server; J52 a nickname changed in the settings shows in the tab on the way back.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends SignedInScreenTest {

    private MyFragment openTab(MainActivity main) {
        click(main.findViewById(R.id.rb_my));
        MyFragment tab = (MyFragment) main.fragments.get(4);
        await(() -> "小明".equals(tab.username.getText().toString()));
        return tab;
    }

    @Test
    public void theTabShowsTheUserAndTheUnreadCount() {
        MyFragment tab = openTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        await(() -> tab.userMsgNum.getVisibility() == View.VISIBLE);
        assertEquals("2", tab.userMsgNum.getText().toString());
        await(() -> "1".equals(tab.tvRecordNum.getText().toString()));
    }

    @Test
    public void aNicknameChangedInTheSettingsShowsInTheTab() {
        server.db.get("users", "u1").addProperty("icon", server.url() + "files/u1.png");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MyFragment tab = openTab(controller.get());

        tab.rv_menu.measure(0, 0);
        tab.rv_menu.layout(0, 0, 1080, 1920);
        click(tab.rv_menu.findViewHolderForAdapterPosition(tab.menuAdapter.getItemCount() - 1).itemView);
        Intent toSettings = shadowOf(controller.get()).getNextStartedActivity();
        SysSettingActivity settings = Robolectric.buildActivity(SysSettingActivity.class, toSettings).setup().get();
        click(settings.findViewById(R.id.edit_user_name));
        EditNameActivity editor = Robolectric.buildActivity(EditNameActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        editor.editName.setText("韩语达人");
        click(editor.findViewById(R.id.tv_right));
        await(editor::isFinishing);

        controller.pause().stop().restart().start().resume();
        assertEquals("韩语达人", tab.username.getText().toString());
        assertEquals("韩语达人", server.db.get("users", "u1").get("nickName").getAsString());
    }
}
