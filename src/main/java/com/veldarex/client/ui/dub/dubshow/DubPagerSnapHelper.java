/*
 * Snaps a vertical RecyclerView one page at a time, bringing the chosen child's decorated top to
 * the list's top edge instead of centring it. attachToRecyclerView stores the RecyclerView, and
 * findCenterView later reads its adapter, so attaching must happen before any snap is computed.
 * findSnapView chooses a child by where a reference point falls against each visible child's
 * midpoint. calculateDistanceToFinalSnap then returns that child's start offset as the vertical
 * scroll distance, using one lazily created OrientationHelper.
 */
package com.veldarex.client.ui.dub.dubshow;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DubPagerSnapHelper extends PagerSnapHelper {
    public RecyclerView recyclerView;

    @Nullable
    public OrientationHelper orientationHelper;

    @NonNull
    private OrientationHelper getOrientationHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // Built on first use and then kept, so later calls reuse the same helper.
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return orientationHelper;
    }

    @Override
    @Nullable
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View view) {
        // out[0] stays 0, so only the second entry ever carries a distance, and only when canScrollVertically() is
        // true.
        int[] out = new int[2];
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(layoutManager, view, getOrientationHelper(layoutManager));
        }
        return out;
    }

    public final int distanceToCenter(
            @NonNull RecyclerView.LayoutManager layoutManager,
            @NonNull View targetView,
            OrientationHelper helper) {
        // Scrolling by the decorated start moves the child's top to coordinate 0; a child starting
        // at 300 gives a scroll of 300, one at -200 a scroll of -200.
        return helper.getDecoratedStart(targetView);
    }

    @Override
    @Nullable
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getOrientationHelper(layoutManager));
        }
        return null;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        // Kept because findCenterView reads the adapter from this field.
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Nullable
    private View findCenterView(
            RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        // Without an adapter there is no item count to compare against, so nothing is snapped.
        if (recyclerView.getAdapter() == null) return null;
        int childCount = layoutManager.getChildCount();
        LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
        // No view to snap to when findLastVisibleItemPosition() equals the adapter's count minus one.
        if (layoutManager1.findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1) {
            return null;
        }
        // With zero or one laid-out child there is nothing to choose between, so no snap happens.
        if (childCount == 0 || childCount == 1) {
            return null;
        }
        int center;
        if (layoutManager.getClipToPadding()) {
            // With padding clipped, the reference point is the first pixel after the top padding.
            center = helper.getStartAfterPadding();
        } else {
            // For example, getEnd() of 1000 puts the reference point at 500.
            center = helper.getEnd() / 2;
        }
        View view = null;

        // Later matches overwrite earlier ones, so the last child that claims the reference point
        // wins; if none does, null is returned.
        for (int i = 0; i < childCount; i++) {

            View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int childEnd = helper.getDecoratedEnd(child);
            int childCenter;
            if (childStart <= 0 && childEnd >= 0) {
                // A child straddling 0 from -200 to 600 gets (600 - 200) / 2 = 200, its true
                // midpoint.
                childCenter = (Math.abs(childEnd) - Math.abs(childStart)) / 2;
            } else if (childStart > 0 && childEnd > 0) {
                childCenter = childStart + (childEnd - childStart) / 2;
            } else if (childStart < 0) {
                childCenter = childEnd - (Math.abs(childEnd) - Math.abs(childStart)) / 2;
            } else {
                childCenter = 0;
            }

            // Reference point in the first half of the child: snap to it
            if (center >= childStart && center <= childCenter) {
                view = child;
            }

            // Reference point in the second half: snap to the next child, unless the last item is shown
            if (center > childCenter && center < childEnd) {
                if (i + 1 < layoutManager.getChildCount()) {
                    view = layoutManager.getChildAt(i + 1);
                    // When the adapter's last item is already visible, stay on the current child
                    // rather than advancing.
                    if (layoutManager1.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        view = layoutManager.getChildAt(i);
                    }
                }
            }
        }
        return view;
    }
}
