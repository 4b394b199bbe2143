package com.jiang.android.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for IndexRecyclerView's SwipeItemLayout (never published): a row whose content can be
 * slid aside to uncover its menu; close() slides it back.
 */
public class SwipeItemLayout extends FrameLayout {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void close() {
        scrollTo(0, 0);
    }
}
