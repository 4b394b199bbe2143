package com.veldarex.client.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.veldarex.client.R;
import com.veldarex.client.ui.my.username.EditNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The nickname's rule: the nickname opened from the settings screen is refused when empty or too short
 * (the saved one showing in the tab is MyFragmentTest's); the version check from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SysSettingActivityTest extends SignedInScreenTest {

    private EditNameActivity openNameEditor(SysSettingActivity settings) {
        click(settings.findViewById(R.id.edit_user_name));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(EditNameActivity.class.getName(), next.getComponent().getClassName());
        return open(EditNameActivity.class, next);
    }

    @Test
    public void anEmptyOrShortNicknameIsRefused() {
        EditNameActivity editor = openNameEditor(open(SysSettingActivity.class, null));
        editor.editName.setText("   ");
        click(editor.findViewById(R.id.tv_right));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        editor.editName.setText("ab");
        click(editor.findViewById(R.id.tv_right));
        assertEquals("昵称至少3个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals("小明", server.db.get("users", "u1").get("nickName").getAsString());
    }

    @Test
    public void theVersionCheckFindsThisVersionTheNewest() {
        // the newest release is this app's own version, published as a forced update
        server.db.table("appVersions").get(0).addProperty("forcibly", 2);
        SysSettingActivity settings = open(SysSettingActivity.class, null);
        assertEquals("v1.0.0 ", settings.versioncode.getText().toString());
        click(settings.findViewById(R.id.edit_versioncode));
        await(() -> "当前版本已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
