package com.veldarex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pager with switchable swiping is library_base's; this name is the one some screens
 * import.
 */
public class CustomViewPager extends com.client.ytkorean.library_base.widgets.CustomViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
