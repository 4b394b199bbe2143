package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A page with a top part, a tab bar and content under it. Its one child is a vertical layout of
 * these three. Scrolling up first moves the top part out, until the bar is stuck navOffset below
 * the top (a negative offset leaves room for a title bar); then the content (a list or pager of
 * lists) scrolls under the stuck bar. Scrolling down scrolls the content back first. The sticky
 * listener hears true while the bar is stuck, false otherwise.
 */
public class StickyNestedScrollLayout extends NestedScrollView {

    private Function1<? super Boolean, Unit> onStickyChangeListener;
    private int navOffset;

    public StickyNestedScrollLayout(@NonNull Context context) {
        this(context, null);
    }

    public StickyNestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyNestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
    }

    public void setOnStickyChangeListener(Function1<? super Boolean, Unit> listener) {
        this.onStickyChangeListener = listener;
    }

    public void setNavOffset(int navOffset) {
        this.navOffset = navOffset;
        requestLayout();
    }

    public boolean isAtTop() {
        return getScrollY() <= 0;
    }

    public void scrollToTop() {
        smoothScrollTo(0, 0);
    }

    /** The vertical layout of top part, bar and content; null until the child is there. */
    private ViewGroup column() {
        return getChildCount() > 0 && getChildAt(0) instanceof ViewGroup ? (ViewGroup) getChildAt(0) : null;
    }

    /** How far the page scrolls before the bar is stuck. */
    private int stickyScrollY() {
        ViewGroup column = column();
        if (column == null || column.getChildCount() == 0) return 0;
        return Math.max(0, column.getChildAt(0).getMeasuredHeight() + navOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup column = column();
        if (column == null || column.getChildCount() < 3) return;
        // the content fills what the stuck bar leaves of the page
        View nav = column.getChildAt(1);
        View content = column.getChildAt(2);
        int contentHeight = getMeasuredHeight() - nav.getMeasuredHeight() + navOffset;
        if (contentHeight > 0 && content.getLayoutParams().height != contentHeight) {
            content.getLayoutParams().height = contentHeight;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        int sticky = stickyScrollY();
        if (dy > 0 && getScrollY() < sticky) {
            int move = Math.min(dy, sticky - getScrollY());
            scrollBy(0, move);
            consumed[1] = move;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onStickyChangeListener != null) {
            onStickyChangeListener.invoke(stickyScrollY() > 0 && t >= stickyScrollY());
        }
    }
}
