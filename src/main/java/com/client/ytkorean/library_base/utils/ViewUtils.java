package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * Measures on views.
 */
public class ViewUtils {

    /**
     * Whether some of the view is on the screen now; scrollY is the scrolled list's offset, in
     * which the view's own top is taken.
     */
    public static boolean getLocalVisibleRect(Context context, View view, int scrollY) {
        Rect screen = new Rect(0, scrollY, DensityUtil.getScreenWidth(context), scrollY + DensityUtil.getScreenHeight(context));
        return view != null && view.getLocalVisibleRect(screen);
    }

    /**
     * The view's height, measured now if it hasn't been laid out.
     */
    public static int getViewHeight(View view) {
        if (view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return view.getMeasuredHeight();
        }
        return view.getHeight();
    }
}
