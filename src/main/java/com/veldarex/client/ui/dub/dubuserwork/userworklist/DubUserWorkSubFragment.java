/*
 * Shows a two-column, paged grid of users' dubbing works for whatever content type the host
 * DubUserWorkActivity has selected. Pull-to-refresh and load-more both read that selection at
 * request time and ask the presenter for LoadMoreHelp's current page, so a refresh after a change
 * of selection loads the new type. The presenter answers through showUserWorkList, which clears
 * the list on page 1 and then replaces or appends, or through showError. An empty page hides the
 * grid. Tapping a work posts the list and paging state as a sticky event and opens the full-screen
 * work list.
 */
package com.veldarex.client.ui.dub.dubuserwork.userworklist;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.event.DubWorkListDataEvent;
import com.veldarex.client.module.dub.DubUserWorkListBean;
import com.veldarex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.veldarex.client.ui.dub.dubuserwork.DubUserWorkActivity;
import com.veldarex.client.widgets.MyCustomHeader;

import butterknife.BindView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DubUserWorkSubFragment extends BaseFragment<DubUserWorkSubPresenter> implements DubUserWorkSubConstract.View {

    @BindView(R.id.rv_user_work)
    public RecyclerView rv_user_work;

    @BindView(R.id.ptr_dub_work_sub)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;


    /**
     * Shared by refresh, load-more and the click event; built in initView before the callbacks
     * that capture it.
     */
    public LoadMoreHelp loadMoreHelp;
    public DubUserWorkListAdapter adapter;


    @Override
    public DubUserWorkSubPresenter createPresenter() {
        return new DubUserWorkSubPresenter(this);
    }


    @Override
    public void initView(View mContentView) {
        loadMoreHelp = new LoadMoreHelp();
        initRecyclerView();
        initRefresh();
    }

    public final void initRefresh() {
        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when rv_user_work can't scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_user_work, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                loadMoreHelp.refresh(() -> {
                    // The host is cast to DubUserWorkActivity, so this fragment must sit in that
                    // activity. With no activity or no selected type, no request is sent.
                    if (getActivity() != null && ((DubUserWorkActivity) getActivity()).getSelectedContentType() != null) {
                        mPresenter.requestUserWorks(((DubUserWorkActivity) getActivity()).getSelectedContentType().getId(), ((DubUserWorkActivity) getActivity()).getSelectedContentType().getMeaning(),
                                loadMoreHelp.getPage(), loadMoreHelp.getPageSize());
                    }
                    return null;
                });

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_user_work_sub;
    }


    public final void initRecyclerView() {


        // Two columns: span 1 is one cell and span 2 is a full row.
        rv_user_work.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv_user_work.addItemDecoration(new MarginDecoration());

        // Starts empty; showUserWorkList fills it.
        adapter = new DubUserWorkListAdapter(new ArrayList<>());

        rv_user_work.setAdapter(adapter);

        loadMoreHelp.bindLoadMore(rv_user_work, adapter, () -> {
            // Load-more requests the page held by loadMoreHelp for the host's selected type.
            if (getActivity() != null && ((DubUserWorkActivity) getActivity()).getSelectedContentType() != null) {
                mPresenter.requestUserWorks(((DubUserWorkActivity) getActivity()).getSelectedContentType().getId(), ((DubUserWorkActivity) getActivity()).getSelectedContentType().getMeaning(),
                        loadMoreHelp.getPage(), loadMoreHelp.getPageSize());
            }
            return null;
        });

        // span size per item type in the two-column grid
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            // position indexes getData() directly; type 1 takes one column and type 4 takes both.
            int itemType = adapter.getData().get(position).getItemType();
            switch (itemType) {
                case 1:
                    return 1;
                case 4:
                    return 2;
                // 默认类型
                default:
                    return 0;
            }

        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    int viewId = view.getId();
                    if (viewId == R.id.ll_content) {
                        MobclickAgent.onEvent(getContext(), "home_alldub_more_module");
                        // The event is posted only when the host has a selected type, but the
                        // screen opens either way.
                        if (getActivity() != null && ((DubUserWorkActivity) getActivity()).getSelectedContentType() != null) {
                            // Carries the tapped position, the selected type's id and meaning, the
                            // page after the current one (page 3 when getPage() returns 2) and the
                            // loaded list. As a sticky event it stays available to a subscriber
                            // that registers later.
                            EventBus.getDefault().postSticky(new DubWorkListDataEvent(position, ((DubUserWorkActivity) getActivity()).getSelectedContentType().getId(),
                                    ((DubUserWorkActivity) getActivity()).getSelectedContentType().getMeaning(),
                                    loadMoreHelp.getPage() + 1, loadMoreHelp.getPageSize(), adapter.getData()));
                        }
                        startActivity(DubFailarmyWorkListActivity.class);

                    }
                }
        );

    }


    @Override
    public void showUserWorkList(DubUserWorkListBean dubUser) {
        // A first-page result resets the adapter's list before onDataLoaded runs, so its items are
        // not appended to the old ones.
        if (loadMoreHelp.getPage() == 1) {
            // Ends the pull-to-refresh animation; load-more pages leave the header alone.
            mPtrClassicFrameLayout.refreshComplete();
            adapter.getData().clear();
        }
        // The count goes to LoadMoreHelp with two actions, one replacing the list and one
        // appending to it. In both, an empty page calls showError() and hides the grid, while a
        // non-empty page makes the grid visible again.
        loadMoreHelp.onDataLoaded(dubUser.getData().size(), () -> {
            if (dubUser.getData() != null && dubUser.getData().size() > 0) {
                adapter.setNewData(dubUser.getData());
                rv_user_work.setVisibility(View.VISIBLE);
            } else {
                showError();
            }

            return null;
        }, () -> {
            if (dubUser.getData() != null && dubUser.getData().size() > 0) {
                adapter.addData(dubUser.getData());
                rv_user_work.setVisibility(View.VISIBLE);
            } else {
                showError();
            }
            return null;
        });

    }


    @Override
    public void showError(String msg) {
        // Used for request failures: shows the message, stops the refresh header and marks the
        // load as failed in loadMoreHelp, but leaves the grid visible.
        showToast(msg);
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelp.onLoadFailed();

    }

    @Override
    public void showError() {
        super.showError();
        rv_user_work.setVisibility(View.GONE);
        mPtrClassicFrameLayout.refreshComplete();
    }

    /**
     * The page loads when it is made, and again from page 1 whenever the host's tag or page
     * changes (a call before the page has its views waits for that first load).
     */
    @Override
    public void initData() {
        autoRefresh();
    }

    @Override
    public void autoRefresh() {
        // The layout field is null until the views are bound; post defers the start, and
        // autoRefresh then runs onRefreshBegin as a pull would.
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.post(() -> mPtrClassicFrameLayout.autoRefresh());
        }
    }

    /**
     * Pads type-1 cells to give the two columns wider outer margins; cells of other types are left
     * as they are.
     */
    public class MarginDecoration extends RecyclerView.ItemDecoration {

        private MarginDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Subtracting header and empty-view rows maps the adapter position to a getData()
            // index; indexes outside the data are skipped.
            int position = parent.getChildAdapterPosition(view) - adapter.getHeaderLayoutCount() - adapter.getEmptyViewCount();
            if (position < 0 || position >= adapter.getData().size()) {
                return;
            }


            int itemType = adapter.getData().get(position).getItemType();
            if (itemType != 1) {
                return;
            }

            // Even indexes get 16dp left and 7dp right, and odd ones get 7dp left and 16dp right,
            // with 10dp top and bottom, set as the view's own padding. For example, index 4 gets
            // 16/7 and index 5 gets 7/16.
            int left1 = DensityUtil.dip2px(getContext(), 16);
            int right1 = DensityUtil.dip2px(getContext(), 7);
            int left2 = right1;
            int right2 = left1;
            int tb = DensityUtil.dip2px(getContext(), 10);

            // wider padding on the outer edge of each column
            if ((position) % 2 == 0) {
                view.setPadding(left1, tb, right1, tb);
            } else {
                view.setPadding(left2, tb, right2, tb);
            }

        }
    }

}
