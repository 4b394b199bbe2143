package com.dreamliner.rvhelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dreamliner.loadmore.LoadMoreContainer;
import com.dreamliner.loadmore.LoadMoreHandler;
import com.dreamliner.ptrlib.PtrClassicFrameLayout;
import com.dreamliner.ptrlib.PtrDefaultHandler;
import com.dreamliner.ptrlib.PtrFrameLayout;
import com.dreamliner.rvhelper.interfaces.OnRefreshListener;

/**
 * Stand-in for the dreamliner RvHelper's OptimumRecyclerView (not served by Maven Central): a
 * RecyclerView inside a pull-to-refresh frame that asks its LoadMoreHandler for the next page when
 * scrolled near its end, as long as the last page said there is more.
 */
public class OptimumRecyclerView extends FrameLayout implements LoadMoreContainer {
    private final RecyclerView mRecyclerView;
    private final PtrClassicFrameLayout mPtrLayout;
    private LoadMoreHandler mLoadMoreHandler;
    private boolean mAutoLoadMore = true;
    private boolean mHasMore;
    private boolean mLoading;
    private int mNumberBeforeMoreIsCalled = 1;

    public OptimumRecyclerView(Context context) {
        this(context, null);
    }

    public OptimumRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mPtrLayout = new PtrClassicFrameLayout(context) {
            {
                // the frame finds its content as it would after inflating a layout
                addView(mRecyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                onFinishInflate();
            }
        };
        mPtrLayout.setEnabled(false);
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                tryLoadMore();
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public LoadMoreContainer getLoadMoreContainer() {
        return this;
    }

    /** How many rows before the end the next page is asked for. */
    public void setNumberBeforeMoreIsCalled(int number) {
        mNumberBeforeMoreIsCalled = number;
    }

    /** A pull down at the top of the list calls the listener. */
    public void setRefreshListener(OnRefreshListener listener) {
        mPtrLayout.setEnabled(listener != null);
        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listener.onRefresh(frame);
            }
        });
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    /** A page (or a refresh) has come; it also ends a running pull refresh. */
    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        mLoading = false;
        mHasMore = hasMore;
        if (mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    private void tryLoadMore() {
        if (!mAutoLoadMore || mLoading || !mHasMore || mLoadMoreHandler == null
                || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)
                || mRecyclerView.getAdapter() == null) {
            return;
        }
        int last = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (last >= mRecyclerView.getAdapter().getItemCount() - 1 - mNumberBeforeMoreIsCalled) {
            mLoading = true;
            mLoadMoreHandler.onLoadMore(this);
        }
    }
}
