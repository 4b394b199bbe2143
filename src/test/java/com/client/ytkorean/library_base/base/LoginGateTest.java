/*
 * Each test opens a plain Activity as the calling screen and reads, through its Robolectric
 * shadow, which activity it started. The token is a static field shared across tests, so logout
 * resets login state after each one.
 */
package com.client.ytkorean.library_base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veldarex.client.common.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login gate the screens pass through: logged out it opens the login screen and says no,
 * logged in it lets the action go on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginGateTest {

    @After
    public void logout() {
        // Runs after a failed test too, so no token reaches the next test.
        MyApplication.getInstance().resetLoginState();
    }

    @Test
    public void loggedOutOpensLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(MyApplication.hasToken());
        // asking only for the state opens nothing
        assertFalse(BaseApplication.isLogin(screen));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(MyApplication.checkLoginOrRedirect(screen));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The redirect targets the one-key login activity, compared by class name.
        assertEquals("com.veldarex.client.ui.login.onekey.OneLoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void loggedInGoesOn() {
        BaseApplication.token = "t-1";
        // The token is set raw and then onTokenUpdated is called; afterwards userToken reads the
        // same value, as checked below.
        MyApplication.getInstance().onTokenUpdated();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(MyApplication.checkLoginOrRedirect(screen));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("t-1", BaseApplication.userToken);

        // Resetting inside the test shows that isLoggedIn turns false right after a logged-in
        // state.
        MyApplication.getInstance().resetLoginState();
        assertFalse(MyApplication.isLoggedIn());
    }
}
