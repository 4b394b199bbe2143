package com.veldarex.client.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.client.ytkorean.library_base.constants.Constants;
import com.veldarex.client.R;
import com.veldarex.client.ui.my.username.EditNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * J52: from the settings screen, a new nickname is saved on the server and shows when the user
 * comes back; an empty or too short one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SysSettingActivityTest extends SignedInScreenTest {

    private EditNameActivity openNameEditor(SysSettingActivity settings) {
        click(settings.findViewById(R.id.edit_user_name));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(EditNameActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EditNameActivity.class, next).setup().get();
    }

    @Test
    public void aNewNicknameIsSavedAndShows() {
        Constants.User.nickName = "小明";
        ActivityController<SysSettingActivity> controller = Robolectric.buildActivity(SysSettingActivity.class).setup();
        SysSettingActivity settings = controller.get();
        assertEquals("小明", settings.username.getText().toString());

        EditNameActivity editor = openNameEditor(settings);
        assertEquals("小明", editor.editName.getText().toString());
        editor.editName.setText("  韩语达人  ");
        click(editor.findViewById(R.id.tv_right));
        await(editor::isFinishing);
        assertEquals("韩语达人", server.db.get("users", "u1").get("nickName").getAsString());

        controller.pause().stop().restart().start().resume();
        assertEquals("韩语达人", settings.username.getText().toString());
    }

    @Test
    public void anEmptyOrShortNicknameIsRefused() {
        EditNameActivity editor = openNameEditor(Robolectric.buildActivity(SysSettingActivity.class).setup().get());
        editor.editName.setText("   ");
        click(editor.findViewById(R.id.tv_right));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        editor.editName.setText("ab");
        click(editor.findViewById(R.id.tv_right));
        assertEquals("昵称至少3个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals("小明", server.db.get("users", "u1").get("nickName").getAsString());
    }
}
