package com.client.ytkorean.library_base.widgets.recycleritemanim;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Rows of a list that open and close a part of themselves (the expandable view). One shared
 * KeepOneHolder remembers which rows are open; with keepOne on, opening a row closes the one
 * open before.
 */
public class ExpandableViewHoldersUtil {

    /** A row holder that can open and close. */
    public interface Expandable {
        View getExpandableView();

        /** Called after the row opened (true) or closed (false). */
        void onExpandChanged(boolean isExpanded);
    }

    private static final ExpandableViewHoldersUtil INSTANCE = new ExpandableViewHoldersUtil();

    private KeepOneHolder<?> keepOneHolder = new KeepOneHolder<>();

    public static ExpandableViewHoldersUtil getInstance() {
        return INSTANCE;
    }

    /** Starts over with no row open and keepOne on. */
    public ExpandableViewHoldersUtil init() {
        keepOneHolder = new KeepOneHolder<>();
        return this;
    }

    /** true: at most one row open at a time. */
    public ExpandableViewHoldersUtil setSingleExpand(boolean singleExpand) {
        keepOneHolder.setKeepOne(singleExpand);
        return this;
    }

    /** Closes every row (the open ones are forgotten). */
    public void resetExpanded() {
        keepOneHolder.expanded.clear();
        keepOneHolder.lastOpened = null;
    }

    @SuppressWarnings("unchecked")
    public <VH extends RecyclerView.ViewHolder & Expandable> KeepOneHolder<VH> getKeepOneHolder() {
        return (KeepOneHolder<VH>) keepOneHolder;
    }

    /** Turns an arrow icon from one angle to the other. */
    public void rotateExpandIcon(View icon, float from, float to) {
        ObjectAnimator.ofFloat(icon, "rotation", from, to).setDuration(200).start();
    }

    public static class KeepOneHolder<VH extends RecyclerView.ViewHolder & Expandable> {
        private final Set<Integer> expanded = new HashSet<>();
        private VH lastOpened;
        private boolean keepOne = true;

        public void setKeepOne(boolean keepOne) {
            this.keepOne = keepOne;
        }

        /** Shows the row at position open or closed, as it was left. */
        public void bind(VH holder, int position) {
            show(holder, expanded.contains(position), false);
            if (expanded.contains(position)) lastOpened = holder;
        }

        /** Opens the row if closed, closes it if open. */
        public void toggle(VH holder) {
            int position = holder.getAdapterPosition();
            if (expanded.remove(position)) {
                show(holder, false, true);
                return;
            }
            if (keepOne) {
                if (lastOpened != null && expanded.contains(lastOpened.getAdapterPosition())) {
                    show(lastOpened, false, true);
                }
                expanded.clear();
            }
            expanded.add(position);
            lastOpened = holder;
            show(holder, true, true);
        }

        private void show(VH holder, boolean open, boolean animate) {
            View view = holder.getExpandableView();
            view.animate().cancel();
            if (open) {
                view.setVisibility(View.VISIBLE);
                if (animate) {
                    view.setAlpha(0f);
                    view.animate().alpha(1f).setDuration(200).start();
                } else {
                    view.setAlpha(1f);
                }
            } else {
                view.setVisibility(View.GONE);
                view.setAlpha(0f);
            }
            holder.onExpandChanged(open);
        }
    }
}
