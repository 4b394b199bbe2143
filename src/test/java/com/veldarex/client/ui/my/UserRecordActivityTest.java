package com.veldarex.client.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.veldarex.client.R;
import com.veldarex.client.ui.my.userrecord.UserRecordActivity;
import com.veldarex.client.ui.my.userrecord.UserRecordAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J54: my dub works: the list is the server's, and a work deleted from its share sheet is gone
 * from the server's list and from the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRecordActivityTest extends SignedInScreenTest {

    @Test
    public void aDeletedWorkDisappears() {
        UserRecordActivity screen = open(UserRecordActivity.class, null);
        await(() -> screen.adapter.getItemCount() == 1);
        assertEquals("请回答1988 片段", screen.adapter.getItem(0).getTitle());

        screen.rvRecord.measure(0, 0);
        screen.rvRecord.layout(0, 0, 1080, 1920);
        UserRecordAdapter.ViewHolder row = (UserRecordAdapter.ViewHolder) screen.rvRecord.findViewHolderForAdapterPosition(0);
        click(row.ivShare);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sheet.getContentView().findViewById(R.id.rl_del));
        choose(0);

        await(() -> screen.adapter.getItemCount() == 0);
        assertTrue(server.db.where("works", w -> w.get("uid").getAsString().equals("u1")).isEmpty());
    }
}
