package io.dcloud.feature.internal.sdk;

import android.content.Context;

/**
 * Stand-in for the DCloud uni-app runtime's SDK entry: the privacy query answers whether the
 * user agreed in this host, which here has no privacy pop-up of its own.
 */
public class SDK {
    public static boolean isAgreePrivacy(Context context) {
        return false;
    }
}
