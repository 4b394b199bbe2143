/*
 * Draws one dot per ViewPager page and fills the current page's dot with a second paint.
 * bindViewPager stores the page count, registers a page-change listener that updates position and
 * redraws, and requests a new measure. Until a pager is bound, onMeasure keeps the default size
 * and onDraw draws nothing. Dot sizes and gaps are fixed in dp by initPaints.
 */
package com.veldarex.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.utils.DensityUtil;

public class HomeBannerIndicatorView extends View {

    public Paint unselectedPaint;
    public Paint selectedPaint;

    public ViewPager viewPager;
    public int pageCount;

    public float dotSize;
    public float dotSpacing;
    public float edgePadding;
    public float selectedGap;
    public float position = 0;

    public HomeBannerIndicatorView(Context context) {
        this(context, null);
    }

    public Context context;

    public HomeBannerIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    /**
     * All four sizes are dp values turned into pixels, so the dots keep the same physical size
     * across screen densities.
     */
    public final void initPaints() {
        dotSize = DensityUtil.dip2px(context, 5f);
        dotSpacing = DensityUtil.dip2px(context, 5f);
        edgePadding = DensityUtil.dip2px(context, 1f);
        selectedGap = DensityUtil.dip2px(context, 5f);

        unselectedPaint = new Paint();
        unselectedPaint.setAntiAlias(true);
        unselectedPaint.setColor(Color.parseColor("#e6e6e6"));
        unselectedPaint.setStyle(Paint.Style.FILL);

        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(Color.parseColor("#6282ff"));
        selectedPaint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager viewPager) {
        // A null pager or adapter yields a count of 0, which bindViewPager rejects.
        int count = viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
        bindViewPager(viewPager, count);
    }

    /**
     * count may differ from the adapter's count, since selected pages are folded into 0..count-1;
     * a pager with no adapter or an empty adapter leaves the view unbound.
     */
    public void bindViewPager(ViewPager viewPager, int count) {
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
            return;
        }

        this.pageCount = count;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Example: count 4 and page 6 give dot 2.
                i = i % count;
                position = i;
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The measured size depends on the page count, so a view measured before this call is
        // measured again.
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }

        drawDots(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (viewPager == null) {
            return;
        }

        // Example: dotSize 10, dotSpacing 10, selectedGap 10, edgePadding 2 and 4 pages give 30 +
        // 30 + 10 + 4 = 74 px wide and 14 px tall.
        float dotsWidth = (pageCount - 1) * dotSize + (pageCount - 1) * dotSpacing+selectedGap;
        setMeasuredDimension(
                (int) (dotsWidth + edgePadding * 2),
                (int) (dotSize + edgePadding * 2));
    }

    public final void drawDots(Canvas canvas) {
        int dotsTop = (getHeight()) / 2;
        int dotsLenght = pageCount;
        for (int i = 0; i < dotsLenght; i++) {
            // Each center steps by dotSize plus dotSpacing from a half-dot inset; dots after the
            // selected one shift by selectedGap minus dotSize, which is zero with the default 5 dp
            // values.
            float x = i * dotSize + i * dotSpacing + dotSize / 2f + edgePadding;
            if (position < i) {
                x -= (dotSize);
                x += (selectedGap);
            }
            if (position == i) {
                canvas.drawCircle(x, dotsTop, dotSize / 2, selectedPaint);
            } else {
                canvas.drawCircle(x, dotsTop, dotSize / 2, unselectedPaint);
            }
        }
    }
}
