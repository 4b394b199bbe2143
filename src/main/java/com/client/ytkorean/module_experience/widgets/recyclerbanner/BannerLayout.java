/*
 * Drives a horizontal RecyclerView as a paged banner. A PagerSnapHelper settles each scroll on one
 * page. When scrolling goes idle, the listener reads the snapped page and calls onPageChanged,
 * which alone moves currentIndex and redraws the dots. Auto-play is a self-reposting Runnable
 * whose scroll goes through that same idle path. setAutoPlaying, also reached through setAdapter,
 * and detaching both cancel any pending run first.
 */
package com.client.ytkorean.module_experience.widgets.recyclerbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.DensityUtil;

/**
 * A banner on a sideways RecyclerView: one item a page (snapped), a row of dots for the current
 * page, and, when auto-playing, a move to the next page every few seconds.
 */
public class BannerLayout extends FrameLayout {

    /** A tap on the banner item at position. */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Milliseconds, both before the first move and between later moves.
     */
    public static final long AUTO_PLAY_DELAY = 4000;

    public final RecyclerView recyclerView;
    public final LinearLayout indicator;
    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public boolean autoPlaying = true;
    public boolean showIndicator = true;
    /**
     * Position of the page shown, changed only through onPageChanged; the auto-play step and the
     * dots read it.
     */
    public int currentIndex;

    public final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (autoPlaying && adapter != null && adapter.getItemCount() > 1) {
                // Wraps from the last page to the first: with 3 items and currentIndex 2 the
                // target is (2 + 1) % 3 = 0. The step does not set currentIndex itself; that waits
                // for the scroll to settle.
                recyclerView.smoothScrollToPosition((currentIndex + 1) % adapter.getItemCount());
                // Reposting only inside the check means the chain stops once auto-play is off, the
                // adapter is gone, or it has one item or none; only setAutoPlaying or setAdapter
                // start it again.
                postDelayed(this, AUTO_PLAY_DELAY);
            }
        }
    };

    public BannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public BannerLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                View page = snapHelper.findSnapView(rv.getLayoutManager());
                // The snap view is looked up on every state change but used only once scrolling is
                // idle, when it is the page the snap helper settled on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page != null) {
                    int index = rv.getChildAdapterPosition(page);
                    // NO_POSITION covers a view whose adapter position is unknown; an unchanged
                    // index skips the redraw.
                    if (index != RecyclerView.NO_POSITION && index != currentIndex) {
                        onPageChanged(index);
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = DensityUtil.dip2px(context, 6);
        addView(indicator, params);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        currentIndex = 0;
        updateIndicator();
        setAutoPlaying(autoPlaying);
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        // Cancelling first keeps at most one pending run; without it each call would add another
        // chain and pages would advance faster.
        removeCallbacks(autoPlayTask);
        if (autoPlaying) {
            postDelayed(autoPlayTask, AUTO_PLAY_DELAY);
        }
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        updateIndicator();
    }

    /** The page at index is now the one shown. */
    public void onPageChanged(int index) {
        currentIndex = index;
        updateIndicator();
    }

    /** One dot a page, the current one darker. */
    public void updateIndicator() {
        // The dots are rebuilt from scratch each time, so the row matches the adapter's current
        // item count; with no adapter or a hidden indicator it stays empty.
        indicator.removeAllViews();
        indicator.setVisibility(showIndicator ? VISIBLE : GONE);
        int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        int size = DensityUtil.dip2px(getContext(), 6);
        for (int i = 0; i < count && showIndicator; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == currentIndex ? 0xff3377ff : 0x66ffffff);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half a dot's size on each side puts one dot's width between neighbours.
            params.leftMargin = params.rightMargin = size / 2;
            indicator.addView(dot, params);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Reattaching does not restart the chain.
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }
}
