/*
 * Measures and places children in wrapped rows that fill the inner width. onMeasure and onLayout
 * run the same wrapping test on measured widths, so the rows found while measuring match the rows
 * laid out. GONE children are skipped in both and take no space. Layout then offsets or stretches
 * each row, re-measuring stretched children to their new width.
 */
package com.client.ytkorean.module_experience.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, starting a new row when the next child doesn't fit. Gravity
 * (setGrivate) places each row: 0 left, 1 centre, 2 right; a full layout (setIsFull) widens a
 * row's children to share the whole width.
 */
public class WarpLinearLayout extends ViewGroup {

    public static final int GRAVITY_LEFT = 0;
    public static final int GRAVITY_CENTER = 1;
    public static final int GRAVITY_RIGHT = 2;

    /**
     * Only 1 and 2 are checked, so any other value lays rows out from the left.
     */
    public int grivate = GRAVITY_LEFT;
    public boolean isFull = false;

    public WarpLinearLayout(Context context) {
        super(context);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGrivate(int grivate) {
        this.grivate = grivate;
        requestLayout();
    }

    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0, rowHeight = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A child opens a new row only when the current row already holds something, so a
            // child wider than the whole width still gets a row to itself rather than an empty row
            // before it.
            if (rowWidth > 0 && rowWidth + child.getMeasuredWidth() > width) {
                height += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row's height is added after the loop; with no visible children the height is
        // just the vertical padding.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int start = 0;
        while (start < getChildCount()) {
            // the children of this row: [start, end)
            int end = start, rowWidth = 0, rowHeight = 0;
            for (; end < getChildCount(); end++) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                if (rowWidth > 0 && rowWidth + child.getMeasuredWidth() > width) {
                    break;
                }
                rowWidth += child.getMeasuredWidth();
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            int visible = 0;
            for (int i = start; i < end; i++) {
                visible += getChildAt(i).getVisibility() == GONE ? 0 : 1;
            }
            // Integer division drops the remainder: width 301 with children 80 and 100 gives extra
            // (301 - 180) / 2 = 60, so they become 140 and 160 and 1 pixel stays empty at the
            // right. A lone child wider than width gives a negative extra and is shrunk to fit.
            int extra = isFull && visible > 0 ? (width - rowWidth) / visible : 0;
            int left = getPaddingLeft();
            if (!isFull && grivate == GRAVITY_CENTER) {
                // Centre example: width 300 and a row of 180 put the first child at the left
                // padding plus 60.
                left += (width - rowWidth) / 2;
            } else if (!isFull && grivate == GRAVITY_RIGHT) {
                left += width - rowWidth;
            }
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                int w = child.getMeasuredWidth() + extra;
                if (extra != 0) {
                    child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }
                child.layout(left, top, left + w, top + child.getMeasuredHeight());
                left += w;
            }
            top += rowHeight;
            // start always moves past this row, so the outer loop ends once every child is placed.
            start = Math.max(end, start + 1);
        }
    }
}
