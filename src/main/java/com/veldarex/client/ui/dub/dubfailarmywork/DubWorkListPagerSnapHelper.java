/*
 * Snaps a vertical list so that the child chosen by findCenterView scrolls until its decorated top
 * edge sits at coordinate 0. findSnapView and calculateDistanceToFinalSnap both use the same
 * cached vertical OrientationHelper from getOrientationHelper. Both do nothing when the layout
 * manager cannot scroll vertically. The child is picked by comparing a reference line (the top
 * padding, or half the end) with each child's start, midpoint and end. findCenterView casts the
 * manager to LinearLayoutManager.
 */
package com.veldarex.client.ui.dub.dubfailarmywork;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义SnapHelper，重写PagerSnapHelper的calculateDistanceToFinalSnap与findSnapView方法
 */
public class DubWorkListPagerSnapHelper extends PagerSnapHelper {
    /**
     * Created on first use and then reused; because it is public, a helper assigned from outside
     * replaces the vertical one.
     */
    @Nullable
    public OrientationHelper orientationHelper;

    @NonNull
    private OrientationHelper getOrientationHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return orientationHelper;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // The first slot always stays 0, so snapping never moves on that axis; when
        // layoutManager.canScrollVertically() is false both slots are 0 and nothing moves.
        int[] out = new int[2];
        if (layoutManager.canScrollVertically()) {
            // The distance is the target's decorated start, so snapping moves its top edge,
            // decorations included, to coordinate 0: a child starting at 120 gives out[1] = 120.
            out[1] = distanceToCenter(layoutManager, targetView, getOrientationHelper(layoutManager));
        }
        return out;
    }

    /**
     * Returns helper.getDecoratedStart(targetView) unchanged; layoutManager is not used.
     */
    public final int distanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager,
                                      @NonNull View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView);
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getOrientationHelper(layoutManager));
        }
        return null;
    }


    @Nullable
    private View findCenterView(RecyclerView.LayoutManager manager, OrientationHelper helper) {
        int childCount = manager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        final int center;

        // With clipToPadding the reference line is the top padding edge, otherwise half of
        // getEnd(); with clipping off and getEnd() 1600 it is 800.
        if (manager.getClipToPadding()) {
            center = helper.getStartAfterPadding();
        } else {
            center = helper.getEnd() / 2;
        }

        for (int i = 0; i < childCount; i++) {
            final View child = manager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int childEnd = helper.getDecoratedEnd(child);
            // 计算view的中间位置
            int childCenter;
            // The midpoint is worked out from the signs of the edges: a child from -100 to 300
            // gives (300 - 100) / 2 = 100, and one from 200 to 600 gives 200 + 200 = 400.
            if (childStart <= 0 && childEnd >= 0) {
                childCenter = (Math.abs(childEnd) - Math.abs(childStart)) / 2;
            } else if (childStart > 0 && childEnd > 0) {
                childCenter = (childEnd - childStart) / 2 + childStart;
            } else if (childStart < 0) {
                childCenter = childEnd - (Math.abs(childEnd) - Math.abs(childStart)) / 2;
            } else {
                childCenter = 0;
            }

            // Children are scanned in order and a later match overwrites an earlier one; a
            // reference line in a child's upper half selects that child.
            if ((center >= childStart) && (center <= childCenter)) {
                closestChild = child;
            }
            // In a child's lower half the next child is chosen instead, unless the last adapter
            // item is already visible, which keeps the current child.
            if ((center > childCenter) && (center < childEnd)) {
                if (i + 1 < manager.getChildCount()) {
                    closestChild = manager.getChildAt(i + 1);
                    if (((LinearLayoutManager) manager).findLastVisibleItemPosition() == manager.getItemCount() - 1) { //判定到底部就不移动了
                        closestChild = manager.getChildAt(i);
                    }
                }
            }
        }
        return closestChild;
    }


}
