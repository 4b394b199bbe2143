package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Height of the on-screen navigation bar (0 where the device has none).
 */
public class HuaWeiBottomUtils {

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
