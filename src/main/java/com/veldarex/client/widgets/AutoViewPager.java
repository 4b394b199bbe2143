package com.veldarex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to its next page every few seconds while it is shown and has more than
 * one page, until stopAutoPlay is called.
 */
public class AutoViewPager extends ViewPager {

    public static final long INTERVAL = 3000;

    public boolean autoPlaying;
    public boolean stopped;

    public final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (autoPlaying) {
                setCurrentItem(getCurrentItem() + 1, true);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public AutoViewPager(Context context) {
        this(context, null);
    }

    public AutoViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
        startAutoPlay();
    }

    public void startAutoPlay() {
        removeCallbacks(next);
        autoPlaying = !stopped && getAdapter() != null && getAdapter().getCount() > 1;
        if (autoPlaying) {
            postDelayed(next, INTERVAL);
        }
    }

    /** Stays on the page shown (a user has answered on it). */
    public void stopAutoPlay() {
        stopped = true;
        autoPlaying = false;
        removeCallbacks(next);
    }

    public boolean isAutoPlaying() {
        return autoPlaying;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        autoPlaying = false;
        super.onDetachedFromWindow();
    }
}
