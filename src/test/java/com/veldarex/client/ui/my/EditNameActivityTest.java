package com.veldarex.client.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.client.ytkorean.library_base.constants.Constants;
import com.veldarex.client.R;
import com.veldarex.client.ui.my.username.EditNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J52: the nickname screen, opened the way the settings screen opens it, saves a new name on the
 * server and refuses an empty one.
 */
@RunWith(RobolectricTestRunner.class)
public class EditNameActivityTest extends SignedInScreenTest {

    private EditNameActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNameActivity.class);
        intent.putExtra("username", "小明");
        return Robolectric.buildActivity(EditNameActivity.class, intent).setup().get();
    }

    @Test
    public void aNewNicknameIsSaved() {
        EditNameActivity screen = open();
        assertEquals("小明", screen.editName.getText().toString());
        screen.editName.setText("  韩语达人  ");
        click(screen.findViewById(R.id.tv_right));
        await(screen::isFinishing);
        assertEquals("韩语达人", server.db.get("users", "u1").get("nickName").getAsString());
        assertEquals("韩语达人", Constants.User.nickName);
    }

    @Test
    public void anEmptyOrShortNicknameIsRefused() {
        EditNameActivity screen = open();
        screen.editName.setText("   ");
        click(screen.findViewById(R.id.tv_right));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        screen.editName.setText("ab");
        click(screen.findViewById(R.id.tv_right));
        assertEquals("昵称至少3个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("小明", server.db.get("users", "u1").get("nickName").getAsString());
    }
}
