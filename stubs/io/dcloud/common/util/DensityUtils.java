package io.dcloud.common.util;

import android.content.Context;

/** Stand-in for the DCloud runtime's density helper. */
public class DensityUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
