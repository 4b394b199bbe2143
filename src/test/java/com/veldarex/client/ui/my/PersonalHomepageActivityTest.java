/*
 * Checks that a user's homepage, started from the intent that PersonalHomepageActivity.launch
 * builds, shows the name and description the server holds for u3. It also checks that the first
 * tab's post list loads that user's two posts.
 */
package com.veldarex.client.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veldarex.client.ui.community.fragment.CommunityListFragment;
import com.veldarex.client.ui.my.userinfo.PersonalHomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A user's homepage, opened as an avatar opens it, shows the user from
 * the server and, on its first tab, the user's posts.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomepageActivityTest extends SignedInScreenTest {

    @Test
    public void theHomepageShowsTheUsersPosts() {
        // A plain activity serves as the caller, so the intent that launch starts can be read back
        // from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalHomepageActivity.launch(from, "u3");
        // The intent carries whatever launch puts in it, such as the user id, so the page is
        // opened exactly as an avatar tap would open it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        PersonalHomepageActivity page = open(PersonalHomepageActivity.class, intent);
        await(() -> "首尔阿姨".equals(page.tv_name.getText().toString()));
        assertEquals("欢迎提问", page.tv_desc.getText().toString());

        CommunityListFragment posts = (CommunityListFragment) page.fragments.get(0);
        // The post list's adapter is created only once the first answer arrives, so the wait
        // checks for null before it counts the two posts.
        await(() -> posts.adapter != null && posts.adapter.getData().size() == 2);
        assertEquals("今天的单词：감사합니다 谢谢", posts.adapter.getItem(0).getContent());
    }
}
