package io.dcloud.application;

import android.app.Application;

/**
 * Stand-in for the DCloud uni-app runtime's Application (the host that loads the uni-app pages
 * and the UTS plug-ins). The real runtime can't be had here; this one starts nothing of its own.
 */
public class DCloudApplication extends Application {
}
