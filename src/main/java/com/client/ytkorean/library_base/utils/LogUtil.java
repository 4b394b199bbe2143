package com.client.ytkorean.library_base.utils;

import android.util.Log;

/**
 * Log lines under a tag; the one-argument forms use the app's tag.
 */
public class LogUtil {

    private static final String TAG = "ytkorean";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
