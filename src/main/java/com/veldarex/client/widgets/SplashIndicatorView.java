/*
 * Draws a row of rounded dots for a ViewPager's pages. setViewPager reads the page count and
 * current page, then listens for page selection to move the highlight. Measuring and drawing use
 * the same width sum, so the row is centred in whatever width the view is given.
 */
package com.veldarex.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.utils.DensityUtil;

/**
 * One dot per page of the guide pager; the current page's dot is wider and coloured.
 */
public class SplashIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotSize;
    private final int gap;
    private int count;
    private int current;

    public SplashIndicatorView(Context context) {
        this(context, null);
    }

    public SplashIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotSize = DensityUtil.dip2px(context, 6);
        gap = DensityUtil.dip2px(context, 6);
    }

    public void setViewPager(ViewPager viewPager) {
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        // The count can change the measured width, so layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    private int selectedWidth() {
        return dotSize * 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One selected dot (3 × dotSize) plus a dot and a gap for each other page; with 6 px dots,
        // 6 px gaps and 4 pages that is 18 + 3 × 12 = 54.
        int width = count == 0 ? 0 : selectedWidth() + (count - 1) * (dotSize + gap);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(dotSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Starts at half the spare width, so the row sits centred.
        float x = (getWidth() - (count == 0 ? 0 : selectedWidth() + (count - 1) * (dotSize + gap))) / 2f;
        float r = dotSize / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Only the current page's dot is widened and coloured; a corner radius of half the dot
            // height rounds both ends.
            float w = i == current ? selectedWidth() : dotSize;
            paint.setColor(i == current ? 0xffff6699 : 0xffdddddd);
            canvas.drawRoundRect(x, cy - r, x + w, cy + r, r, r, paint);
            x += w + gap;
        }
    }
}
