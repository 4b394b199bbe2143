/*
 * Shows one content type's items in a three-column grid with pull-to-refresh and paged loading.
 * initView reads the type id, picks up the parent's sticky layout, and then sets up the grid and
 * the refresh header; initData starts an automatic refresh. Both refresh and load-more go through
 * LoadMoreHelp, which supplies the page and page size used by loadData. The presenter answers
 * through showData or showError, which pass the outcome back to the helper. Tapping an item's
 * child view logs an event and opens the detail screen for that item's id.
 */
package com.veldarex.client.ui.dub.dubplaytyps.typelist;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.module.dub.DubFailarmysBean;
import com.veldarex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;
import com.veldarex.client.ui.dub.dubplaytyps.DubPlayTypesFragment;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class DubPlayTypesListFragment extends BaseFragment<DubPlayTypesListPresenter> implements DubPlayTypesListConstract.View {
    public LoadMoreHelp loadMoreHelper;
    public RecyclerView mRecyclerView;
    public DubPlayTypesListAdapter adapter;
    public int contentTypeId;
    public StickyNestedScrollLayout stickyLayout;
    public PtrClassicFrameLayout mPtrFrame;

    public static DubPlayTypesListFragment newInstance(int contentTypeId) {
        DubPlayTypesListFragment fragment = new DubPlayTypesListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("vctId", contentTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        mPtrFrame.autoRefresh();
    }

    @Override
    public void initView(View contentView) {
        // Expects the arguments set by newInstance; if they are absent, getArguments() returns
        // null and this line throws.
        contentTypeId = getArguments().getInt("vctId");
        LogUtil.i(TAG, "initView: " + contentTypeId);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof DubPlayTypesFragment) {
            stickyLayout = ((DubPlayTypesFragment) parentFragment).getStickyLayout();
        }
        // Both setups must finish before initData calls autoRefresh, which needs the handler and
        // the helper in place to start loading.
        initRecycler();
        initRefresh();
    }

    public final void loadData() {
        mPresenter.loadList(contentTypeId, loadMoreHelper.getPage(), loadMoreHelper.getPageSize());
    }

    public final void initRefresh() {
        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Inside the sticky layout, a pull is allowed only when that layout is at its top
                // and the grid cannot scroll further up. Without it, the grid's position alone
                // decides.
                if (stickyLayout != null) {
                    if (stickyLayout.isAtTop() && PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header)) {
                        return true;
                    } else {
                        return false;
                    }
                }
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Loading goes through the helper and not straight to the presenter, so the page
                // and size the helper tracks are what loadData sends.
                loadMoreHelper.refresh(() -> {
                    loadData();
                    return null;
                });
            }
        });
    }

    public final void initRecycler() {
        loadMoreHelper = new LoadMoreHelp();
        // Twelve items per page fill four rows of the three-column grid.
        loadMoreHelper.setPageSize(12);
        adapter = new DubPlayTypesListAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new MarginDecoration());
        mRecyclerView.setAdapter(adapter);
        // This fires for clicks on an item's child views. The position indexes the adapter's data,
        // whose elements are cast to DataBean.
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            //统计友盟点击视频量
            MobclickAgent.onEvent(getContext(), "material_module_click");
            DubFailarmysBean.DataBean topicsBean = (DubFailarmysBean.DataBean) adapter.getData().get(position);
            DubFailarmyDetailActivity.start(getActivity(), topicsBean.getId());
        });
        loadMoreHelper.bindLoadMore(mRecyclerView, adapter, () -> {
            loadData();
            return null;
        });
    }

    @Override
    public DubPlayTypesListPresenter createPresenter() {
        return new DubPlayTypesListPresenter(this);
    }

    @Override
    public void showData(DubFailarmysBean failarmysBean) {
        // Only a first-page result ends the pull-to-refresh animation, since later pages come from
        // load-more.
        if (loadMoreHelper.getPage() == 1) {
            mPtrFrame.refreshComplete();
        }
        // Passes the item count and two callbacks, one that replaces the adapter's data and one
        // that appends to it, and the helper picks which one runs.
        loadMoreHelper.onDataLoaded(failarmysBean.getData().size(), () -> {
            adapter.setNewData(failarmysBean.getData());
            return null;
        }, () -> {
            adapter.addData(failarmysBean.getData());
            return null;
        });
    }

    @Override
    public void showError(String msg) {
        // A failure ends the refresh animation whatever page was loading, reports the failure to
        // the helper and shows the message.
        mPtrFrame.refreshComplete();
        loadMoreHelper.onLoadFailed();
        showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_play_types_list;
    }

    public class MarginDecoration extends RecyclerView.ItemDecoration {

        private MarginDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Header views are subtracted so data items count from 0, which the row and column
            // arithmetic below assumes.
            int pos = parent.getChildAdapterPosition(view) - adapter.getHeaderLayoutCount();
            // Positions 0 to 2 form the first row and get 4dp of top space; no item gets bottom
            // space.
            int top = pos < 3 ? DensityUtil.dip2px(getContext(), 4) : 0;
            int bottom = 0;
            int left;
            int right;
            // The column decides the side space: the left column gets 7dp on its left, the right
            // column 7dp on its right, and the middle 3.5dp on each side. Example: position 4 is
            // column 1, so it gets 3.5dp left and right and no top space.
            int pos1 = pos % 3;
            if (pos1 == 0) {
                left = DensityUtil.dip2px(getContext(), 7);
                right = 0;
            } else if (pos1 == 2) {
                left = 0;
                right = DensityUtil.dip2px(getContext(), 7);
            } else {
                left = DensityUtil.dip2px(getContext(), 3.5F);
                right = DensityUtil.dip2px(getContext(), 3.5F);
            }
            outRect.set(left, top, right, bottom);
        }
    }
}
