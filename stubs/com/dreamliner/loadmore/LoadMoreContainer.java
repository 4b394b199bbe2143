package com.dreamliner.loadmore;

/**
 * Stand-in for the dreamliner RvHelper's loadmore module (not served by Maven Central): a list
 * that asks its LoadMoreHandler for more when scrolled to its end, until told there is no more.
 */
public interface LoadMoreContainer {
    void setAutoLoadMore(boolean autoLoadMore);

    void setLoadMoreHandler(LoadMoreHandler handler);

    /** A page has come: emptyResult when it held nothing, hasMore when another may follow. */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
