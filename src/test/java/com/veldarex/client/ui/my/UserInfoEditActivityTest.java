/*
 * Checks that the profile editor, opened with a UserDetailBean in the userData extra, shows the
 * age and sex it was given. It saves an age of 30 picked on the wheel and sex 2 chosen from the
 * sheet. Each change is awaited first on the server's users row and then on the screen's label.
 */
package com.veldarex.client.ui.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.client.ytkorean.library_base.module.UserDetailBean;
import com.veldarex.client.R;
import com.veldarex.client.ui.my.userinfo.UserInfoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile editor, opened as the user's own homepage opens it, saves the age picked on the
 * wheel and the sex chosen in the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditActivityTest extends SignedInScreenTest {

    @Test
    public void ageAndSexAreSaved() {
        // The bean stands in for the caller's own details; sex 1 is expected to show as the first
        // sex label, and age 22 as "22".
        UserDetailBean.DataBean me = new UserDetailBean.DataBean();
        me.setUid("u1");
        me.setNickName("小明");
        me.setSex(1);
        me.setAge(22);
        UserDetailBean detail = new UserDetailBean();
        detail.setData(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoEditActivity.class).putExtra("userData", detail);
        UserInfoEditActivity screen = open(UserInfoEditActivity.class, intent);
        assertEquals("22", screen.tv_age.getText().toString());
        assertEquals("男", screen.tvSex.getText().toString());

        click(screen.findViewById(R.id.edit_user_age));
        // The wheel is moved directly to 30, and the confirm view then hands the picked value to
        // the screen.
        screen.agePicker.pickView.setCurrent(30);
        click(screen.agePicker.confirmView);
        // The server row is checked before the label, because the label is expected to change only
        // after the save answer has come back.
        await(() -> server.db.get("users", "u1").get("age").getAsInt() == 30);
        await(() -> "30".equals(screen.tv_age.getText().toString()));

        click(screen.findViewById(R.id.edit_user_sex));
        // The first row of the sheet is expected to store sex 2, and the label then switches to
        // the other sex.
        choose(0);
        await(() -> server.db.get("users", "u1").get("sex").getAsInt() == 2);
        await(() -> "女".equals(screen.tvSex.getText().toString()));
    }
}
