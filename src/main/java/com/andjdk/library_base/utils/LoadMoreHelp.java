package com.andjdk.library_base.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Page counting for a list screen. refresh asks for page 1; scrolling the list to its end asks
 * for the next page while the last one came back full (pageSize items). The result is handed in
 * through onDataLoaded, which replaces the list on page 1 and appends otherwise; onLoadFailed
 * steps back to the page that was last loaded, so the next scroll asks for the same page again.
 * Lists that page by offset read getStart/getCount instead of getPage/getPageSize.
 */
public class LoadMoreHelp {

    private int page = 1;
    private int pageSize = 10;
    /** Offset of the next item to ask for, for lists that page by start and count. */
    private int start = 0;
    private boolean loading = false;
    private boolean hasMore = true;
    private Function0<Unit> loadMore;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getCount() {
        return pageSize;
    }

    public void setCount(int count) {
        this.pageSize = count;
    }

    /**
     * Starts over at page 1 and runs load, which asks for the page that getPage returns.
     */
    public void refresh(@NonNull Function0<Unit> load) {
        page = 1;
        start = 0;
        hasMore = true;
        loading = false;
        load.invoke();
    }

    /**
     * Asks for the next page through loadMore when recyclerView is scrolled to its end. The
     * adapter stays the caller's: it sets it on the list and fills it in onDataLoaded.
     */
    public void bindLoadMore(@NonNull RecyclerView recyclerView, RecyclerView.Adapter<?> adapter,
                             Function0<Unit> loadMore) {
        this.loadMore = loadMore;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if ((dy > 0 && !rv.canScrollVertically(1)) || (dx > 0 && !rv.canScrollHorizontally(1))) {
                    loadNextPage();
                }
            }
        });
    }

    /**
     * Asks for the page after the current one, unless a request is running or the last page
     * came back short.
     */
    public void loadNextPage() {
        if (loading || !hasMore || loadMore == null) {
            return;
        }
        loading = true;
        page++;
        loadMore.invoke();
    }

    /**
     * size is the number of items that the request for getPage brought. Page 1 runs
     * onFirstPage (set the list), any later page onNextPage (append).
     */
    public void onDataLoaded(int size, @NonNull Function0<Unit> onFirstPage, @NonNull Function0<Unit> onNextPage) {
        loading = false;
        hasMore = size >= pageSize;
        start += size;
        if (page == 1) {
            onFirstPage.invoke();
        } else {
            onNextPage.invoke();
        }
    }

    /**
     * The request for getPage failed: the page goes back to the last one loaded.
     */
    public void onLoadFailed() {
        if (loading && page > 1) {
            page--;
        }
        loading = false;
    }
}
