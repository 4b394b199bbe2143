/*
 * Places a VideoPlayerView as an activity's content and runs one scan of VideoPlayerButtonInjector
 * by hand instead of waiting for the monitor. It then checks the button overlay that the scan adds
 * under the tag custom_buttons_injected. The overlay's children are read by position: 1 is the
 * forward button, 2 the speed label and 4 the watermark.
 */
package com.veldarex.client.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import io.dcloud.media.video.ijkplayer.VideoPlayerView;
import io.dcloud.media.video.ijkplayer.media.IjkPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerButtonInjectorTest {

    /** A monitor tick (AppContext starts it) finds the page's video view and adds the overlay; +15 s seeks. */
    @Test
    public void courseVideoGetsTheOverlayAndForwardSeeks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ytwatermark query value VIP%2012 is URL-encoded, and the overlay shows it decoded as
        // VIP 12.
        VideoPlayerView video = new VideoPlayerView(activity, "https://video.example/course.mp4?courseType=1&ytwatermark=VIP%2012", 600000);
        activity.setContentView(video);

        VideoPlayerButtonInjector.scanActivities();
        // Idling the main looper runs any work the scan posted before the overlay is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        CustomButtonContainer overlay = video.findViewWithTag("custom_buttons_injected");
        assertNotNull(overlay);
        View forward = overlay.getChildAt(1);
        TextView speed = (TextView) overlay.getChildAt(2);
        TextView watermark = (TextView) overlay.getChildAt(4);
        assertEquals(View.VISIBLE, forward.getVisibility());
        assertEquals("倍速:1.0x", speed.getText().toString());
        assertEquals("VIP 12", watermark.getText().toString());

        // A single forward tap is expected to leave the player at 15000 ms.
        forward.performClick();
        assertEquals(15000, ((IjkPlayerView) video.getChildAt(0)).getVideoView().getCurrentPosition());
    }
}
