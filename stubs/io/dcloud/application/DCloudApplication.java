package io.dcloud.application;

import android.app.Application;

import io.dcloud.uts.UTSAndroid;

/**
 * Stand-in for the DCloud uni-app runtime's Application (the host that loads the uni-app pages
 * and the UTS plug-ins). The real runtime can't be had here; this one only hands itself to the
 * UTS stand-in, which gives the plug-ins the app context and the current activity.
 */
public class DCloudApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        UTSAndroid.INSTANCE.init(this);
    }
}
