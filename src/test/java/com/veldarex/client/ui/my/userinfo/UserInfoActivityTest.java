package com.veldarex.client.ui.my.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.veldarex.client.R;
import com.veldarex.client.ui.my.SignedInScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile screen, opened with the user's details as a caller passes them, shows them, and its
 * back arrow closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends SignedInScreenTest {

    @Test
    public void showsTheProfileAndGoesBack() {
        UserDetailBean.DataBean me = new UserDetailBean.DataBean();
        me.setNickName("小明");
        me.setSex(2);
        UserDetailBean detail = new UserDetailBean();
        detail.setData(me);
        // the my tab keeps the loaded nickname here, which onResume shows
        Constants.User.nickName = "小明";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("userData", detail);
        UserInfoActivity screen = open(UserInfoActivity.class, intent);
        assertEquals("个人中心", screen.tvTitle.getText().toString());
        assertEquals("小明", screen.username.getText().toString());
        assertEquals("女生", screen.tvSex.getText().toString());

        click(screen.findViewById(R.id.iv_left));
        assertTrue(screen.isFinishing());
    }
}
