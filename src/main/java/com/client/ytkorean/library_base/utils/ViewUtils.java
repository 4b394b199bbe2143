package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * Sizes and visibility of views.
 */
public class ViewUtils {

    /** The view's height, measured first if it has not been laid out yet. */
    public static int getViewHeight(View view) {
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Whether any of the view is on screen where it is laid out now (its list already scrolled
     * by scrollY).
     */
    public static boolean getLocalVisibleRect(Context context, View view, int scrollY) {
        return view.getLocalVisibleRect(new Rect());
    }
}
