/*
 * A LinearLayoutManager whose vertical scrolling can be turned off at run time through
 * setScrollEnabled, and whose child layout pass catches and logs any exception instead of letting
 * it propagate to the RecyclerView.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.LogUtil;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    public static final String TAG = CustomLinearLayoutManager.class.getName();

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * On by default. Clearing it makes canScrollVertically() return false without calling the base.
     */
    public boolean scrollEnabled = true;

    // Scrolling is only allowed while enabled
    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any Exception thrown by the base layout pass is caught here and logged under TAG with
        // only its message, so the RecyclerView never sees it.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            LogUtil.e(TAG, "RecyclerView # " + e.getMessage());
        }
    }
}
