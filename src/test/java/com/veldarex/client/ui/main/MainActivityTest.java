/*
 * Opens `MainActivity` through `open()` against a fresh `ApiServer` per test, then drives the
 * tabs, the live-class button, a clipboard channel and a WeChat subscribe answer. Several of these
 * flows keep the clock running while they scroll or refresh, so waits use `Screens.settle` and
 * `awaitStepping` instead of the looper's `idle`. The server's lives, activations and wxTemplates
 * tables are where the tests see what the app sent. `Constants.User.onlineStatus` is global and is
 * cleared after each test.
 */
package com.veldarex.client.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.RadioButton;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.veldarex.client.R;
import com.veldarex.client.ui.Screens;
import com.veldarex.client.ui.init.InitActivity;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The main screen as the start chain opens it: its five tabs, today's minutes and the live class on now, and the
 * channel read from the clipboard, sent once, and a WeChat message template agreed to.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        server = ApiServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
        // The start screen sets this in one test; left set, it would change what the main screen
        // shows in the next.
        Constants.User.onlineStatus = null;
    }

    @Test
    public void eachBottomButtonShowsItsTabAndTheMinuteTickAddsToTodaysTime() {
        ActivityController<MainActivity> screen = open();
        MainActivity main = screen.get();
        // Indexed by page position, so `tabs[tab]` is the fragment class expected at that page.
        String[] tabs = {"RecommendFragment", "ExperienceFragment", "CommunityFragment", "FortyTonesFragment", "MyFragment"};
        // Each pair is a button id and the page it should show; recommend comes last so the loop
        // ends on page 0, where the radio check below looks.
        int[][] buttons = {{R.id.rb_course, 1}, {R.id.bt_circle, 2}, {R.id.rb_fifty_tones, 3}, {R.id.rb_my, 4}, {R.id.rb_recommend, 0}};
        for (int[] button : buttons) {
            main.findViewById(button[0]).performClick();
            // a tab shown refreshes: stepped to rest, as idle() would not return while it scrolls
            Screens.settle(main);
            int tab = button[1];
            assertEquals(tab, main.mViewPager.getCurrentItem());
            assertEquals(tabs[tab], main.fragments.get(tab).getClass().getSimpleName());
            assertTrue(tabs[tab], main.fragments.get(tab).isResumed());
        }
        assertTrue(((RadioButton) main.findViewById(R.id.rb_recommend)).isChecked());

        // The -1 default tells a missing key apart from a stored 0.
        assertEquals(0, SharedPreferenceUtil.get(app, "todayLearnTime", -1));
        // Advancing the main looper one simulated minute fires the minute tick once, taking
        // today's time from 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(1, SharedPreferenceUtil.get(app, "todayLearnTime", -1));
        // leaving the main screen, its tabs (the community's too) end with it
        screen.pause().stop().destroy();
        assertTrue(main.isDestroyed());
    }

    @Test
    public void aLiveClassOnShowsTheLiveButtonWhichOpensItsRoom() throws IOException {
        JsonObject live = server.db.table("lives").get(0);
        // A start an hour ago and an end an hour ahead put the current time inside the class.
        live.addProperty("startTime", System.currentTimeMillis() - 3600_000L);
        live.addProperty("endTime", System.currentTimeMillis() + 3600_000L);
        // the start screen takes the live class's state
        SharedPreferenceUtil.putNotClear(app, "AGREE_PRIVACY", true);
        // Cleared so the wait below sees the value `InitActivity` sets, not one left from before.
        Constants.User.onlineStatus = null;
        Robolectric.buildActivity(InitActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Screens.awaitStepping(() -> Constants.User.onlineStatus != null);

        MainActivity main = open().get();
        assertEquals(View.VISIBLE, main.onlineLl.getVisibility());
        main.onlineLl.performClick();
        // The live button starts a web screen whose `webUrl` extra is the room's page on the test
        // server.
        String room = shadowOf(main).getNextStartedActivity().getStringExtra("webUrl");
        assertEquals(server.url() + "appPage/live/index.html", room);
        // Fetches the room page from the server; it must contain the live class's title.
        try (InputStream page = new URL(room).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains(live.get("title").getAsString()));
        }
    }

    @Test
    public void aClipboardChannelIsSentOnceAndNotAgain() throws InterruptedException {
        app.getSystemService(ClipboardManager.class).setPrimaryClip(
                ClipData.newPlainText("", "alpaca_start={\"channelId\":\"c9\",\"sellId\":\"s9\"}"));
        ActivityController<MainActivity> main = open();
        // what the channel's answer sets off refreshes the home tab: the clock steps, idle() would not return
        Screens.awaitStepping(() -> Boolean.TRUE.equals(SharedPreferenceUtil.getNotClear(app, "savaH5ByUUID", false)));
        JsonObject sent = server.db.table("activations").get(0);
        assertEquals("c9", sent.get("channelId").getAsString());
        assertEquals("s9", sent.get("sellId").getAsString());

        // Pausing and resuming gives the screen another pass through its resume path, where a
        // second send would happen.
        main.pause().resume();
        // Steps the clock a second, sleeps 300 ms of real time for background work, then steps
        // another 100 ms so any late send lands before the count is read.
        long later = SystemClock.uptimeMillis() + 1000;
        Screens.awaitStepping(() -> SystemClock.uptimeMillis() > later);
        Thread.sleep(300);
        Screens.awaitStepping(() -> SystemClock.uptimeMillis() > later + 100);
        // Still one row, so the channel was sent only once.
        assertEquals(1, server.db.table("activations").size());
    }

    @Test
    public void aTemplateAgreedToInWeChatReachesTheServer() {
        open();
        ShowMessageFromWX.Req answer = new ShowMessageFromWX.Req();
        answer.message = new WXMediaMessage();
        // A subscribe answer with action confirm; its openid and template_id must reach the server
        // as openId o1 and templateId t1.
        answer.message.messageExt = "weixin://subscribe?wx_internal_resptype=subscribemessage&openid=o1&template_id=t1&scene=1&action=confirm";
        Bundle bundle = new Bundle();
        answer.toBundle(bundle);
        Screens.answerFromWeChat(bundle);
        Screens.awaitStepping(() -> !server.db.table("wxTemplates").isEmpty());
        JsonObject sent = server.db.table("wxTemplates").get(0);
        assertEquals("o1", sent.get("openId").getAsString());
        assertEquals("t1", sent.get("templateId").getAsString());
    }

    /** Opens the main screen with the intent the start chain builds. */
    private ActivityController<MainActivity> open() {
        // The intent names only the component, with no extras.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class));
        // The controller is brought up by `Screens.showStepping`, and this returns once
        // `Screens.awaitHomeLoaded` is satisfied.
        Screens.awaitHomeLoaded(Screens.showStepping(main));
        return main;
    }
}
