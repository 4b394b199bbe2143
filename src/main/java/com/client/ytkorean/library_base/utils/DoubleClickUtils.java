package com.client.ytkorean.library_base.utils;

/**
 * Lets a click through (true) unless it comes within 500 ms of the last one let through, so a
 * double tap acts once (its callers act when it answers true).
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
        return !fast;
    }
}
