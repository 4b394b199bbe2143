/*
 * Starts the test screen through a real startActivity call, so the manifest has to declare it, and
 * checks that its content view is a LinearLayout.
 */
package com.veldarex.client.ui._test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The empty test screen starts from its intent (the manifest names it) and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void startsAndShowsItsLayout() {
        Application app = RuntimeEnvironment.getApplication();
        // With this check on, startActivity throws if the manifest does not declare TestActivity.
        shadowOf(app).checkActivities(true);
        app.startActivity(new Intent(app, TestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The intent captured by the shadow is replayed into the controller, and setup() runs the
        // screen from create through resume.
        TestActivity screen = Robolectric.buildActivity(TestActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The first child of the content frame is the root of the inflated layout.
        assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0) instanceof LinearLayout);
    }
}
