package com.client.ytkorean.library_base.utils;

/**
 * Tells a second click within 500 ms of the last one apart, so it can be ignored.
 */
public class DoubleClickUtils {

    private static final long MIN_DELAY_TIME = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_DELAY_TIME;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }
}
