/*
 * Scrolls a RecyclerView so that a given adapter position ends up at the top of the list.
 * scrollToTargetPosition compares the target with the first and last visible rows: a target above
 * is jumped to directly, a visible one is smooth-scrolled to the top, and one below is jumped to
 * and marked pending. The listener, added while this manager is attached to a window, sees the
 * next scroll-state change and repeats the call from targetPosition, which then takes the
 * visible-row path.
 */
package com.veldarex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView滚动到指定位置
 */
public class ScrollToLinearLayoutManager extends LinearLayoutManager {

    public ScrollToLinearLayoutManager(Context context) {
        super(context);
        scrollListener = new SmoothScrollListener();
    }

    public ScrollToLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        scrollListener = new SmoothScrollListener();
    }

    //目标item所在的位置
    public int targetPosition;
    //是否还需再次滚动
    public boolean pendingScroll;

    /**
     * Registered only between onAttachedToWindow and onDetachedFromWindow; it drives the second
     * pass of scrollToTargetPosition.
     */
    private SmoothScrollListener scrollListener;

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnScrollListener(scrollListener);
    }

    /**
     * topItem and bottomItem are the adapter positions of the first and last laid-out children, so
     * the branches below test against what is on screen.
     */
    public final void scrollToTargetPosition(RecyclerView recyclerView, int position) {
        int topItem = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        int bottomItem = recyclerView.getChildAdapterPosition(
                recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // 不可见的情况分三种
        if (position < topItem) {
            // 一种是还没滚到
            recyclerView.scrollToPosition(position);
        } else if (position <= bottomItem) {
            // 需要滑动的距离
            int movePosition = position - topItem;
            // movePosition is the child index of the target among the visible rows, so it has to
            // fall inside the child count.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                // 还能再细分为上移和下移
                View child = recyclerView.getChildAt(movePosition);
                if (child == null) {

                    return;
                }
                // Scrolling by the child's top moves its top edge to the list's top; e.g. topItem
                // 5 and position 8 picks child index 3.
                recyclerView.smoothScrollBy(0, child.getTop()); // 上移
            }
        } else {
            // 另一种是滚过了
            recyclerView.scrollToPosition(position);
            // scrollToPosition only brings the row into view, so the listener repeats the call
            // once the row is laid out and aligns it through the visible-row branch.
            targetPosition = position;
            pendingScroll = true;
        }
    }

    public class SmoothScrollListener extends RecyclerView.OnScrollListener {
        private SmoothScrollListener() {}

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (pendingScroll) {
                // Cleared before the call so the repeated call can set it again if the target is
                // still past the last visible row.
                pendingScroll = false;
                scrollToTargetPosition(recyclerView, targetPosition); // 满足条件才会进到这里
            }
        }

    }
}
