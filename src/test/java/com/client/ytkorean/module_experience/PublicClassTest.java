package com.client.ytkorean.module_experience;

import static com.client.ytkorean.module_experience.CourseTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.module_experience.ui.experience.pubclass.PublicClassActivity;
import com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ApiServer;

/**
 * A public class opened by its route with id and type plays its video, lists the other
 * videos, switches to a tapped one, and its buy link opens in MvpWebViewActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicClassTest {

    private ApiServer server;

    @Before
    public void start() {
        server = ApiServer.startForApp();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void videosListedAndTheBuyLinkOpens() {
        ARouter.getInstance().build("/classes/public").withInt("id", 3).withInt("type", 2).navigation();
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PublicClassActivity screen = Robolectric.buildActivity(PublicClassActivity.class, route).setup().get();
        await(() -> screen.videoDetail != null && screen.videoListAdapter != null);
        assertEquals("TOPIK 听力技巧", screen.tvVideoTitle.getText().toString());
        assertEquals(5, screen.videoListAdapter.getData().size());
        // the list's groups: the first video of each class type carries the type's title row
        assertEquals(1, screen.videoListAdapter.getData().get(2).getItemType());
        assertEquals(65, server.db.get("expVideos", 3).get("hot").getAsInt());

        screen.tvInfoBuy.performClick();
        Intent buy = shadowOf(screen).getNextStartedActivity();
        assertEquals(MvpWebViewActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(server.url() + "appPage/course/buy.html?id=3", buy.getStringExtra("webUrl"));
        MvpWebViewActivity page = Robolectric.buildActivity(MvpWebViewActivity.class, buy).setup().get();
        assertEquals(buy.getStringExtra("webUrl"), shadowOf(page.wvM).getLastLoadedUrl());

        // another video of the list: its detail replaces the shown one
        screen.videoListAdapter.getOnItemChildClickListener().onItemChildClick(screen.videoListAdapter, screen.rvPublic, 4);
        await(() -> screen.videoDetail.getData().getId() == 5);
        assertEquals("韩剧常用语", screen.tvVideoTitle.getText().toString());
    }
}
