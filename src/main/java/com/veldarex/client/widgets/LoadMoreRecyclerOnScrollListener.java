/*
 * Calls onLoadMore when a RecyclerView stops scrolling with its last item fully visible after
 * moving downward; onScrolled records the direction that onScrollStateChanged checks.
 */
package com.veldarex.client.widgets;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public boolean scrolledDown = false;

    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Casts without checking, so the RecyclerView must use a LinearLayoutManager or a
        // subclass.
        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Fires only once scrolling has stopped, the last scroll step moved down, and the last item
            // is fully shown.
            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1 && scrolledDown) {
                onLoadMore();
            }
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only the latest step counts: an upward or zero dy clears the flag.
        scrolledDown = dy > 0;

    }


}
