package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics (an analytics service): events and page times are accepted and
 * dropped, since this host reports to no analytics server.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
