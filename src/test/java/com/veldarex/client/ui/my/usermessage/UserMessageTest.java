/*
 * Checks the unread-message path from the home tab through the message centre to the comment list.
 * The test hosts RecommendFragment in a bare activity and waits for its message badge. It opens
 * the centre from the started intent, where the count reads 2, and then opens the comment list.
 * Tapping the one comment marks it read on the server, which drops the unread count to 1, and
 * opens the work player. Pausing and resuming the centre then brings its count down to 1. Each
 * step builds the next screen from the intent its predecessor started, stepping the looper with
 * the Screens helpers.
 */
package com.veldarex.client.ui.my.usermessage;

import static com.veldarex.client.ui.Screens.awaitStepping;
import static com.veldarex.client.ui.Screens.layout;
import static com.veldarex.client.ui.Screens.showStepping;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.veldarex.client.R;
import com.veldarex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.veldarex.client.ui.my.SignedInScreenTest;
import com.veldarex.client.ui.recommend.RecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The home tab shows that there are unread messages and opens the message centre, which shows
 * their count; its comment list shows the server's messages, and opening one marks it read on the
 * server, which the centre's count then shows, and opens the work it is about.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMessageTest extends SignedInScreenTest {

    /**
     * Counts u1's rows in the server's messages table whose status is 0, which is the unread state
     * the list sets to 1.
     */
    private long unread() {
        return server.db.where("messages", m -> m.get("uid").getAsString().equals("u1") && m.get("status").getAsInt() == 0).size();
    }

    @Test
    public void messagesAreListedAndOpeningOneMarksItRead() {
        // A plain FragmentActivity hosts the home fragment, so only the fragment's own message
        // loading runs.
        FragmentActivity main = showStepping(Robolectric.buildActivity(FragmentActivity.class));
        RecommendFragment home = RecommendFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The badge becomes visible only after the unread answer arrives, so the test waits for it
        // before tapping.
        awaitStepping(() -> home.tvMessage.getVisibility() == View.VISIBLE);
        home.llMessage.performClick();
        // peek leaves the started intent in place, so getNextStartedActivity below still returns
        // it for building the centre.
        awaitStepping(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<UserMessageActivity> centre = Robolectric.buildActivity(UserMessageActivity.class,
                shadowOf(main).getNextStartedActivity());
        UserMessageActivity screen = showStepping(centre);
        // Two of u1's messages start unread, so the centre's count should read 2.
        awaitStepping(() -> "2".equals(screen.tvUnread.getText().toString()));

        screen.findViewById(R.id.ll_comment).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        UserMessageListActivity list = showStepping(Robolectric.buildActivity(UserMessageListActivity.class, intent));
        awaitStepping(() -> list.adapter.getItemCount() == 1);
        assertEquals("评论", list.tvTitle.getText().toString());
        // Message 1 is the only comment message, and it is the row the tap below opens.
        assertEquals(1, list.adapter.getItem(0).getId());

        // The row's view holder exists only after a layout pass.
        layout(list.rvMessage);
        list.rvMessage.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Opening the message updates the server, so the unread count goes from 2 to 1.
        awaitStepping(() -> unread() == 1);
        // The adapter's item is expected to show status 1 as well, so the list and the server
        // agree.
        assertEquals(1, list.adapter.getItem(0).getStatus());
        // a message about a work opens that work in the works player
        awaitStepping(() -> shadowOf(list).peekNextStartedActivity() != null);
        // The message concerns a work, so the started screen is the works player.
        assertEquals(DubFailarmyWorkListActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Pausing and resuming the centre has it show the unread count again, now read from the
        // server's updated state.
        centre.pause().resume();
        awaitStepping(() -> "1".equals(screen.tvUnread.getText().toString()));
    }
}
