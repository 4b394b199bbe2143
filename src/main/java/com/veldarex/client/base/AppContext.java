/*
 * Application subclass whose onCreate runs the parent setup first, then schedules the video player
 * button injector, loads the native library named by OAID_NATIVE_LIB and calls the SDK privacy
 * check.
 */
package com.veldarex.client.base;

import com.veldarex.client.utils.VideoPlayerButtonInjector;

import com.veldarex.client.common.MyApplication;
import io.dcloud.feature.internal.sdk.SDK;

public class AppContext extends MyApplication {
    private static final String TAG = "AppContext_oaid";
    private static final String OAID_NATIVE_LIB = "msaoaidsec";
    @Override
    public void onCreate() {
        super.onCreate();

        VideoPlayerButtonInjector.init(this);
        System.loadLibrary(OAID_NATIVE_LIB);
        SDK.isAgreePrivacy(getBaseContext());
    }
}
