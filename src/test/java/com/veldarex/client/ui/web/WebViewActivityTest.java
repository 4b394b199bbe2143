/*
 * Opens WebViewActivity through the intent that startSimple builds from a plain host activity. It
 * then checks the loaded URL, the title and the header under the signed-in session from
 * SignedInScreenTest, whose server field is used here. The page's JavaScript bridge is fetched
 * from the ShadowWebView under the name "Android" and called directly, as a page script would call
 * it. One test signs the user out first, showing that the same call then goes to login instead of
 * the lesson.
 */
package com.veldarex.client.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.ui.fiftytones.FortyWordStudy.FiftyWordStudyActivity;
import com.veldarex.client.ui.my.SignedInScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * A page of the backend stand-in opens in the web screen the way the home tab's quick-search
 * button opens it, and a call of the page's script on the "Android" bridge reaches the app.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends SignedInScreenTest {

    private WebViewActivity openQuickSearch() {
        // A bare Activity is enough as the launcher, because only the intent that startSimple
        // builds is kept.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.startSimple(home, Constants.QUICK_SEARCH_URL, "速查表", true, true, "速查表", "");
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void aPageOfTheServerLoadsAndItsBridgeCallOpensTheLesson() {
        WebViewActivity screen = openQuickSearch();
        ShadowWebView web = shadowOf(screen.wvM);
        // The quick-search page is loaded from the appPage path under server.url().
        assertEquals(server.url() + "appPage/quickSearch/index.html", web.getLastLoadedUrl());
        assertEquals("速查表", screen.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, screen.headAll.getVisibility());

        WebViewActivity.JsOperation bridge = (WebViewActivity.JsOperation) web.getJavascriptInterface("Android");
        // fiftywordstudy(3, 2) must start FiftyWordStudyActivity with id 3 and wordIndex 2.
        bridge.fiftywordstudy(3, 2);
        Intent lesson = shadowOf(screen).getNextStartedActivity();
        assertEquals(FiftyWordStudyActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(3, lesson.getIntExtra("id", 0));
        assertEquals(2, lesson.getIntExtra("wordIndex", 0));
    }

    @Test
    public void aBridgeCallThatNeedsTheUserSendsAGuestToLogIn() {
        // Resetting the login state makes the user a guest before the screen opens.
        MyApplication.getInstance().resetLoginState();
        WebViewActivity screen = openQuickSearch();
        WebViewActivity.JsOperation bridge = (WebViewActivity.JsOperation) shadowOf(screen.wvM).getJavascriptInterface("Android");
        bridge.fiftywordstudy(3, 2);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BaseApplication.LOGIN_ACTIVITY, next.getComponent().getClassName());
        // Only the login screen is started. The queue is empty after it, so the lesson was not
        // opened as well.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
