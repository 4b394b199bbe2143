package com.veldarex.client.manager;

import android.app.Activity;

import com.client.ytkorean.library_base.manager.MyActivityManager;

/**
 * The open screens, under the name the app's own base screen uses: the same list as
 * MyActivityManager's.
 */
public class ActivityStack {

    public static void addActivity(Activity activity) {
        MyActivityManager.getInstance().addActivity(activity);
    }

    public static void removeActivity(Activity activity) {
        MyActivityManager.getInstance().removeActivity(activity);
    }
}
