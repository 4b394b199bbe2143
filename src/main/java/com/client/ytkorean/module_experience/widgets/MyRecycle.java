/*
 * A RecyclerView that overrides touch interception. With a LinearLayoutManager it checks whether
 * position 0 is the first visible item, yet every path returns RecyclerView's own interception
 * result, so scrolling and taps behave as in the base class.
 */
package com.client.ytkorean.module_experience.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecycle extends RecyclerView {
    public MyRecycle(@NonNull Context context) {
        super(context);
    }

    public MyRecycle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // RecyclerView's own answer decides, so a tap reaches the item views and a drag scrolls.
        if (this.getLayoutManager() != null && this.getLayoutManager() instanceof LinearLayoutManager) {
            // findFirstVisibleItemPosition returns 0 when the top item is at least partly on
            // screen.
            if (((LinearLayoutManager) this.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                return super.onInterceptTouchEvent(ev);
            }

        }

        return super.onInterceptTouchEvent(ev);
    }
}
