/*
 * Snaps a list laid out by a LinearLayoutManager to item boundaries once scrolling stops, and
 * reports drags and settled positions to an OnReboundListener. When the list goes idle,
 * onScrollStateChanged measures how far the first visible item has moved off the top. It then
 * picks that item or the next one, and scrollToTarget or smoothScrollToPosition moves the list
 * there. A snap scroll that moves the list ends in another idle state, which runs the same check
 * again; once the item's top sits at the padding offset, its position is reported through
 * onReboundTo.
 */
package com.veldarex.client.ui.dub.dubshow;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.LogUtil;

/**
 * RecycleView 滑动事件监听器
 */
public class OnRecycleViewScrollerListener extends RecyclerView.OnScrollListener {

    /**
     * Optional receiver of drag starts and settled positions; every call on it is guarded by a
     * null check.
     */
    public OnReboundListener reboundListener;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    /**
     * 滚动到指定的位置
     */
    public final void scrollToTarget(RecyclerView recyclerView, int n) {
        // Only a LinearLayoutManager can be asked for visible positions, so with any other layout
        // manager this method does nothing.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;


            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();   //屏幕中可见第一项
            int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();   //屏幕中可见最后一项

            //目标项不在第一项之后，直接滚动到该位置
            if (n <= firstItemPosition) {
                recyclerView.smoothScrollToPosition(n);
            } else if (n <= lastItemPosition) {
                //目标项可见，按其顶部坐标滑动
                int n2 = n - firstItemPosition;
                // Children are laid out starting at the first visible item, so subtracting
                // firstItemPosition turns the adapter position into a child index; with first 4
                // and target 6, child 2's top is the distance to scroll so it lands at the top.
                int top = recyclerView.getChildAt(n2).getTop();
                recyclerView.smoothScrollBy(0, top);
            } else {
                recyclerView.smoothScrollToPosition(n);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        LogUtil.e("onScrolled : newState = " + newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:    //静止
                LogUtil.e("静止");
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    layoutManager.getItemCount();

                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();   //屏幕中可见第一项
                    int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();   //屏幕中可见最后一项

                    View firstItemView = linearLayoutManager.findViewByPosition(firstItemPosition);
                    //当前项的高度
                    int firstItemDimensionPixelSize = firstItemView.getHeight();
                    //当前项的顶部坐标
                    int top = firstItemView.getTop();

                    //当前项如果已经到顶部了，就不回弹了
                    if (Math.abs(top) == recyclerView.getPaddingTop() || Math.abs(top) == recyclerView.getPaddingTop() * 2) {
                        // Reached when the item's top is offset by exactly one or two top
                        // paddings: the list counts as settled on this item, no scroll starts, and
                        // the position is reported.
                        if (reboundListener != null) {
                            reboundListener.onReboundTo(firstItemPosition);
                        }
                    } else {
                        // Dividing by 2f keeps half an odd height exact (401 gives 200.5); with
                        // height 400, a top of -250 gives 250 >= 200 and snaps to the next item,
                        // while -150 scrolls back to the first visible one.
                        if (Math.abs(top) >= firstItemDimensionPixelSize / 2f) {
                            //向下滑动
                            int n = firstItemPosition + 1;
                            scrollToTarget(recyclerView, n);
                        } else {
                            recyclerView.smoothScrollToPosition(firstItemPosition);
                        }
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING://手指拖动
                LogUtil.e("手指拖动");
                // A new drag tells the listener before any snap target is known; SETTLING below
                // only logs, because the snap waits for the idle state that follows a fling.
                if (reboundListener != null) {
                    reboundListener.onRebound();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:    //惯性滑动
                LogUtil.e("惯性滑动");
                break;
        }
    }

    /**
     * onRebound fires when a drag starts; onReboundTo carries the adapter position the list has
     * settled on.
     */
    public interface OnReboundListener {
        void onRebound();

        void onReboundTo(int position);
    }

}
