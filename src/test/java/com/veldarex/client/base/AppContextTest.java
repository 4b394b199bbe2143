package com.veldarex.client.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veldarex.client.utils.VideoPlayerButtonInjector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    /** The manifest's Application boots (OAID library loaded) and starts the video overlay's monitor 2 s later. */
    @Test
    public void manifestApplicationStartsTheVideoOverlayMonitor() throws ReflectiveOperationException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        // a test before this one in the JVM started the monitor already (the flag is static)
        java.lang.reflect.Field injected = VideoPlayerButtonInjector.class.getDeclaredField("isInjected");
        injected.setAccessible(true);
        injected.set(null, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(VideoPlayerButtonInjector.getMonitorHandler().hasCallbacks(monitorOf()));
    }

    private static Runnable monitorOf() {
        try {
            java.lang.reflect.Field f = VideoPlayerButtonInjector.class.getDeclaredField("monitorRunnable");
            f.setAccessible(true);
            return (Runnable) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
