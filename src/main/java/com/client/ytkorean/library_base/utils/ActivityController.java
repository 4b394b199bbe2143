package com.client.ytkorean.library_base.utils;

import android.app.Activity;

import com.client.ytkorean.library_base.manager.MyActivityManager;

/**
 * The screen on top (the one resumed last).
 */
public class ActivityController {

    public static Activity getCurrentActivity() {
        return MyActivityManager.getInstance().getCurrentActivity();
    }
}
