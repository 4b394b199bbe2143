/*
 * Shows one part's items as a paged two-column grid with pull-to-refresh and load-more.
 * newInstance stores the id pair in the arguments, and initView reads them back. initList sets up
 * the adapter and the LoadMoreHelp before initPtrFrame, because the refresh callback uses that
 * helper. The first load comes from the delayed autoRefresh, since lazyLoad does nothing. Each
 * fetch asks the presenter for the helper's current page and size, and the presenter answers
 * through showList or showError.
 */
package com.veldarex.client.ui.dub.dubfailarmy.partslist;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.module.dub.DubFailarmyDetailListBean;
import com.veldarex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;
import com.veldarex.client.ui.dub.dubpreview.DubPreviewActivity;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class DubFailarmyDetailListFragment extends BaseFragment<DubFailarmyDetailListPresenter> implements DubFailarmyDetailListConstract.View {

    public PtrClassicFrameLayout mPtrFrame;
    public RecyclerView mRecyclerView;

    public DubFailarmyDetailListAdapter adapter;

    public int failId, meaning;
    public LoadMoreHelp loadMoreHelper;

    /**
     * Both values travel in the fragment arguments, so they survive fragment recreation; initView
     * reads them with the same keys.
     */
    public static DubFailarmyDetailListFragment newInstance(int failId, int meaning) {
        Bundle args = new Bundle();
        args.putInt("failId", failId);
        args.putInt("meaning", meaning);
        DubFailarmyDetailListFragment fragment = new DubFailarmyDetailListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_failarmy_detail_list;
    }

    @Override
    public DubFailarmyDetailListPresenter createPresenter() {
        return new DubFailarmyDetailListPresenter(this);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initView(View view) {
        failId = getArguments().getInt("failId");
        meaning = getArguments().getInt("meaning");
        initList();
        initPtrFrame();
    }

    /**
     * Pull-to-refresh calls loadMoreHelper.refresh, which runs fetchParts.
     */
    public final void initPtrFrame() {
        MyCustomHeader header = new MyCustomHeader(getContext());

        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the grid is scrolled to its top and, inside the
                // detail activity, the outer sticky layout is also at its top. This keeps the pull
                // gesture from competing with the outer scroll.
                boolean canScroll = PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
                if (getActivity() instanceof DubFailarmyDetailActivity) {
                    StickyNestedScrollLayout layout = ((DubFailarmyDetailActivity) getActivity()).getStickyLayout();
                    if (layout != null) {
                        canScroll = layout.isAtTop() && canScroll;
                    }
                }
                return canScroll;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadMoreHelper.refresh(() -> {
                    fetchParts();
                    return null;
                });
            }
        });
        // The 100ms delay lets the layout settle before refreshing. The null check covers a view
        // that has already been torn down.
        mPtrFrame.postDelayed(() -> {
            if (mPtrFrame != null) {
                mPtrFrame.autoRefresh();
            }
        }, 100);
    }

    /**
     * The page size is 12, which the helper uses to judge whether more pages remain. The grid uses
     * two columns, and MarginDecoration depends on that column count.
     */
    public final void initList() {
        loadMoreHelper = new LoadMoreHelp();
        loadMoreHelper.setPageSize(12);
        adapter = new DubFailarmyDetailListAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new MarginDecoration());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (BaseQuickAdapter adapter, View view, int position) -> {
            if (view.getId() == R.id.ll_content) {
                // The position indexes adapter.getData() directly. A click on ll_content opens the
                // preview for that item's id and records an analytics event.
                DubFailarmyDetailListBean.DataBean dataBean = (DubFailarmyDetailListBean.DataBean) adapter.getData().get(position);
                DubPreviewActivity.launch(getActivity(), dataBean.getId());

                MobclickAgent.onEvent(getContext(), "material_item_click");
            }
        });
        // When the end of the grid is reached, the helper calls fetchParts for its next page.
        loadMoreHelper.bindLoadMore(mRecyclerView, adapter, () -> {
            fetchParts();
            return null;
        });
    }

    /**
     * Page and page size come from the helper, so refresh and load-more share one request path.
     */
    public final void fetchParts() {
        presenter.loadParts(failId, meaning, loadMoreHelper.getPage(), loadMoreHelper.getPageSize());
    }

    /**
     * Ends both the refresh animation and the load-more state, so the list can be pulled or
     * scrolled again after a failure.
     */
    @Override
    public void showError(String error) {
        mPtrFrame.refreshComplete();
        loadMoreHelper.onLoadFailed();
        showToast(error);
    }

    @Override
    public void showList(DubFailarmyDetailListBean bean) {

        // Only the first page ends the pull-to-refresh animation; later pages come from load-more.
        if (loadMoreHelper.getPage() == 1) {
            mPtrFrame.refreshComplete();
        }
        // LoadMoreHelp receives the item count and chooses between the two callbacks: the first
        // replaces the adapter data and the second appends to it.
        loadMoreHelper.onDataLoaded(bean.getData().size(), () -> {
            adapter.setNewData(bean.getData());
            return null;
        }, () -> {
            adapter.addData(bean.getData());
            return null;
        });
    }

    /**
     * Gives the two grid columns 9dp outer margins.
     */
    public class MarginDecoration extends RecyclerView.ItemDecoration {

        private MarginDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Positions are counted after subtracting adapter.getHeaderLayoutCount(); anything below zero gets no
            // offset.
            int position = parent.getChildAdapterPosition(view) - adapter.getHeaderLayoutCount();
            if (position < 0) {
                return;
            }
            // Even positions are the left column and get a left inset; odd ones are the right
            // column and get a right inset. For example, position 3 is odd, so it gets only a 9dp
            // right offset.
            if (position % 2 == 0) {
                outRect.set(DensityUtil.dip2px(getContext(), 9), 0, 0, 0);
            } else {
                outRect.set(0, 0, DensityUtil.dip2px(getContext(), 9), 0);
            }

        }
    }
}
