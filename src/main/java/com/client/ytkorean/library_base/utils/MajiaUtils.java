/*
 * Fixed switches: the share button is always shown, and the check always returns false.
 */
package com.client.ytkorean.library_base.utils;

import android.view.View;

public class MajiaUtils {

    public static void shareBtnEnable(View bt) {
        bt.setVisibility(View.VISIBLE);
    }
    public static boolean isMajiabao() {
        return false;
    }
}
