package com.dreamliner.loadmore;

/**
 * Stand-in for the dreamliner RvHelper's loadmore module (not served by Maven Central): asked for
 * the next page when a LoadMoreContainer's list reaches its end.
 */
public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
