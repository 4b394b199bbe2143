/*
 * Takes a leftward drag only when its content can scroll no further toward its end. It then moves
 * the content left by half the finger's travel, at most one and a half ranges, while the tip
 * slides in from the right. The listener hears each move. On up or cancel both spring back, and
 * onFinish runs only on up after a drag of at least the full range.
 */
package com.veldarex.client.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.utils.DensityUtil;

/**
 * The end of a sideways list: dragging further left than its content goes shows "see more" at
 * the right edge, and letting go once it is fully out runs the listener's onFinish (open the
 * full page). The content springs back either way.
 */
public class DragToActionLayout extends FrameLayout {

    public interface OnDragListener {
        /** dragDistance px so far, of range px needed; percent = dragDistance / range. */
        void onDrag(float dragDistance, float range, float percent);

        void onFinish();
    }

    private final TextView tip;
    /**
     * 60 dp in pixels: the tip's width and the drag needed for onFinish.
     */
    private final int range;
    /**
     * The system's minimum move before a touch counts as a drag, so small jitters still reach the
     * content.
     */
    private final int touchSlop;
    private OnDragListener onDragListener;
    private float downX;
    private float dragDistance;

    public DragToActionLayout(Context context) {
        this(context, null);
    }

    public DragToActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        range = DensityUtil.dip2px(context, 60);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        tip = new TextView(context);
        tip.setText("查\n看\n更\n多");
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(0xff999999);
        addView(tip, new LayoutParams(range, LayoutParams.MATCH_PARENT, Gravity.END));
        // Starts shifted a full range to the right, outside the view's right edge.
        tip.setTranslationX(range);
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    /** Background colour of the "see more" edge. */
    public void setStyle(int color) {
        tip.setBackgroundColor(color);
    }

    /**
     * The topmost child that is not the tip; null when the tip is the only child.
     */
    private View content() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != tip) return getChildAt(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return false;
        }
        View content = content();
        // canScrollHorizontally(1) is false once the content can go no further toward its end, so
        // the drag is taken only at the end of the list.
        boolean contentAtEnd = content == null || !content.canScrollHorizontally(1);
        // A down is never taken, so taps and ordinary scrolls reach the content first; only a
        // leftward move beyond touchSlop takes the gesture.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && downX - ev.getX() > touchSlop && contentAtEnd;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, held between 0 and 1.5 ranges: with range 180 px a 300
                // px drag gives 150, and anything past 540 px gives 270.
                dragDistance = Math.max(0, Math.min((downX - ev.getX()) / 2, range * 1.5f));
                moveTo(dragDistance);
                if (onDragListener != null) onDragListener.onDrag(dragDistance, range, dragDistance / range);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel never calls onFinish, even past the range.
                if (dragDistance >= range && ev.getActionMasked() == MotionEvent.ACTION_UP && onDragListener != null) {
                    onDragListener.onFinish();
                }
                dragDistance = 0;
                moveTo(0);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveTo(float distance) {
        View content = content();
        if (content != null) content.setTranslationX(-distance);
        // The tip follows the content but stops once fully in: distance 90 of range 180 leaves it
        // at 90, and 180 or more leaves it at 0.
        tip.setTranslationX(range - Math.min(distance, range));
    }
}
