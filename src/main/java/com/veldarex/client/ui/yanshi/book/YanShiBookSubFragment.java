/*
 * Shows one page of books in a pull-to-refresh list. The first time the page is on screen,
 * lazyLoad starts an automatic refresh. The refresh handler asks the presenter to load books for
 * the current bookId, and the presenter answers through showBooks or showError, both of which end
 * the refresh spinner. The id sent is whatever setBookId stored when the refresh begins. Tapping a
 * row opens the detail screen for that book's id.
 */
package com.veldarex.client.ui.yanshi.book;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.veldarex.client.R;
import com.veldarex.client.module.yanshi.book.YanShiBookBean;
import com.veldarex.client.ui.yanshi.book.adapter.YanShiBookAdapter;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class YanShiBookSubFragment extends BaseFragment<YanShiBookSubPresenter> implements ItemClickListener, YanShiBookSubConstract.View {
    @BindView(R.id.rv_book)
    public RecyclerView rv_book;
    @BindView(R.id.ptr_refresh_layout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;

    public YanShiBookAdapter adapter;
    public String bookId;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public void initView(View view) {
        initRecyclerView();
        initPtrHandler();
    }

    public final void initPtrHandler() {
        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrClassicFrameLayout.setHeaderView(header);
        // The same MyCustomHeader instance is set as the header view and also passed to addPtrUIHandler().
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when rv_book is scrolled to its top; the check uses
                // the list rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_book, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulled and automatic refreshes both run this, so every reload goes through the
                // presenter with the bookId held at that moment.
                mPresenter.loadBooks(bookId);
            }
        });
    }

    public final void initRecyclerView() {
        adapter = new YanShiBookAdapter(this);
        rv_book.setLayoutManager(new LinearLayoutManager(mContext));
        rv_book.setAdapter(adapter);
    }

    @Override
    public YanShiBookSubPresenter createPresenter() {
        return new YanShiBookSubPresenter(this);
    }

    @Override
    public void showBooks(List<YanShiBookBean> beans) {
        // The spinner is stopped and old rows are dropped before anything else, so a reload never
        // appends to stale data. A null or empty result is treated as an error instead of an empty
        // list.
        mPtrClassicFrameLayout.refreshComplete();
        adapter.clear();
        if (beans == null || beans.size() <= 0) {
            showError();
            return;
        }
        if (adapter != null) {
            adapter.update(beans);
        }
    }

    @Override
    public void showError() {
        super.showError();
        mPtrClassicFrameLayout.refreshComplete();
        showToast("null");
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The tapped position indexes the adapter's current data, so the id passed on is that of
        // the row under the finger.
        bundle.putInt(YanShiBookDetailActivity.EXTRA_BOOK_ID, adapter.getItem(position).getId());
        launchActivity(YanShiBookDetailActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yan_shi_book_sub;
    }

    @Override
    public void lazyLoad() {
        // The page's books load the first time it is on screen.
        autoRefresh();
    }

    @Override
    public void autoRefresh() {
        // Posting queues the refresh on the view's message queue instead of running it at once, so
        // it starts after the current UI work rather than during view setup.
        mPtrClassicFrameLayout.post(() -> mPtrClassicFrameLayout.autoRefresh());
    }
}
