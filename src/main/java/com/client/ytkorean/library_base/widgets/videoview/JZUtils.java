package com.client.ytkorean.library_base.widgets.videoview;

import java.util.Locale;

/**
 * Video time labels.
 */
public class JZUtils {

    /**
     * A play position in ms as "mm:ss", or "h:mm:ss" from an hour on; negative or zero is "00:00".
     */
    public static String stringForTime(long timeMs) {
        if (timeMs <= 0) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60, minutes = (totalSeconds / 60) % 60, hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
