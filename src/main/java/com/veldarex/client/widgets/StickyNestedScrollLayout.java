package com.veldarex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's sticky page is library_base's; this name is the one some screens import.
 */
public class StickyNestedScrollLayout extends com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout {

    public StickyNestedScrollLayout(Context context) {
        super(context);
    }

    public StickyNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyNestedScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
