/*
 * Opens DubFailarmyDetailActivity through its static start method, so the intent under test is the
 * one the app builds. It then checks series 1's header, its part tabs, the first part's list and
 * the preview that a material opens. A bare Activity acts as the caller, and its shadow returns
 * the started intent. open() then launches that intent with DubScreenTest's stepped looper.
 */
package com.veldarex.client.ui.dub.dubfailarmy;

import static com.veldarex.client.ui.Screens.layout;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.veldarex.client.R;
import com.veldarex.client.ui.dub.DubScreenTest;
import com.veldarex.client.ui.dub.dubfailarmy.partslist.DubFailarmyDetailListFragment;
import com.veldarex.client.ui.dub.dubpreview.DubPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A material series shows its title, a tab for each part and the materials of its part; a
 * material opens its preview.
 */
@RunWith(RobolectricTestRunner.class)
public class DubFailarmyDetailActivityTest extends DubScreenTest {

    @Test
    public void aSeriesShowsItsPartsMaterials() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DubFailarmyDetailActivity.start(caller, 1);
        Intent start = shadowOf(caller).getNextStartedActivity();
        DubFailarmyDetailActivity screen = open(DubFailarmyDetailActivity.class, start);
        // The test treats a set pager adapter as its sign that the series answer has been applied,
        // and only then reads the title, description and tabs.
        await(() -> screen.mViewPager.getAdapter() != null);
        assertEquals("请回答1988", screen.tvTitle.getText().toString());
        assertEquals("经典家庭剧片段", screen.tvDesc.getText().toString());
        // its two parts, each a tab
        assertEquals(View.VISIBLE, screen.mCustomSlidingTabLayout.getVisibility());
        assertEquals(2, screen.mCustomSlidingTabLayout.getTabCount());
        // Tab indexes start at 0, so index 1 is the series' second part.
        assertEquals("第2集", screen.mCustomSlidingTabLayout.getTitleView(1).getText().toString());

        // Fragment 0 of the activity's manager is taken as the first part's list.
        DubFailarmyDetailListFragment part = (DubFailarmyDetailListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        await(() -> part.adapter.getData().size() > 0);
        assertEquals("请回答1988 片段", part.adapter.getData().get(0).getTitle());
        assertEquals(5, part.adapter.getData().get(0).getWorkNum());

        // layout gives the list its rows. Clicking row 0's ll_content must start
        // DubPreviewActivity with that material's id, 1, as the videoId extra.
        layout(part.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content).performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(DubPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getExtras().getInt("videoId"));
    }
}
