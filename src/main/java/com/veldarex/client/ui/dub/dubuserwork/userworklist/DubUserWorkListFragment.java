/*
 * Shows a two-column grid of users' dubbing works for a content type and meaning read from the
 * fragment's arguments, with pull-to-refresh and load-more paging. Both refresh and scroll-to-end
 * call requestWorks, which asks the presenter for the page and page size held by the shared
 * LoadMoreHelp. The presenter answers through showUserWorkList or showError. LoadMoreHelp's page
 * decides whether a result ends the refresh and whether it replaces or extends the adapter's list.
 * Tapping a work posts the current list and paging state as a sticky event, then opens the
 * full-screen work list.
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
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.veldarex.client.widgets.MyCustomHeader;

import butterknife.BindView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DubUserWorkListFragment extends BaseFragment<DubUserWorkListPresenter> implements DubUserWorkListConstract.View {

    @BindView(R.id.rv_user_work)
    public RecyclerView mRecyclerView;

    @BindView(R.id.ptr_dubworklist)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;

    /**
     * Sent with every request and copied into the click event; set from the arguments in initView.
     */
    public int contentTypeId;
    public int meaning;
    /**
     * When this equals "2", every loaded work is switched to item type 4 so it spans both columns.
     */
    public String homeShowType;
    /**
     * Holds the current page and page size and is shared by refresh, load-more and the click
     * event, so it must exist before initRecyclerView binds it.
     */
    public LoadMoreHelp loadMoreHelp;
    public DubUserWorkListAdapter adapter;


    @Override
    public DubUserWorkListPresenter createPresenter() {
        return new DubUserWorkListPresenter(this);
    }


    @Override
    public void initView(View mContentView) {
        // Arguments must be set before the views are built; the keys are read with getInt, so a
        // missing key gives 0.
        meaning = getArguments().getInt("meaning");
        contentTypeId = getArguments().getInt("contentTypeId");
        contentTypeId = getArguments().getInt("contentTypeId");
        homeShowType = getArguments().getString("homeShowType");
        // Created before the list and refresh setup, because both capture it in callbacks.
        loadMoreHelp = new LoadMoreHelp();
        initRecyclerView();
        initRefresh();
    }

    public final void requestWorks() {
        mPresenter.requestUserWorks(contentTypeId, meaning, loadMoreHelp.getPage(), loadMoreHelp.getPageSize());
    }

    public final void initRefresh() {
        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when mRecyclerView itself can't scroll further up; the
                // content view passed in is not checked.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // The request is handed to loadMoreHelp.refresh as a callback, so the page it
                // reads comes from LoadMoreHelp at the moment it runs.
                loadMoreHelp.refresh(() -> {
                    requestWorks();
                    return null;
                });

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_user_work_list;
    }


    public final void initRecyclerView() {
        // Two columns: a span size of 1 is one cell and 2 is a full row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new MarginDecoration());
        adapter = new DubUserWorkListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);

        loadMoreHelp.bindLoadMore(mRecyclerView, adapter, () -> {
            requestWorks();
            return null;
        });

        // span size per item type in the two-column grid
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            // position indexes adapter data directly; type 1 takes one column, and type 4, set
            // when homeShowType is "2", takes both.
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
                        // Carries the tapped position, the request parameters, the page after the
                        // current one (page 3 when getPage() returns 2) and the loaded list. As a
                        // sticky event it stays available to a subscriber that registers later.
                        EventBus.getDefault().postSticky(new DubWorkListDataEvent(position, contentTypeId, meaning,
                                loadMoreHelp.getPage() + 1, loadMoreHelp.getPageSize(), adapter.getData()));
                        startActivity(DubFailarmyWorkListActivity.class);

                    }
                }
        );

    }


    @Override
    public void showUserWorkList(DubUserWorkListBean dubUser) {
        // Only a first-page result ends the pull-to-refresh animation; later pages come from
        // load-more and leave the header alone.
        if (loadMoreHelp.getPage() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        if ("2".equals(homeShowType)) {
            // Retyping happens before the data reaches the adapter, so span lookup and decoration
            // already see type 4.
            for (PopularVideoBean.DataBean.VideoUserWorksBean videoUserWorksBean : dubUser.getData()) {
                videoUserWorksBean.setItemType(4);
            }
        }
        // The item count is passed with two actions, one that replaces the list and one that
        // appends to it; LoadMoreHelp chooses between them.
        loadMoreHelp.onDataLoaded(dubUser.getData().size(), () -> {
            adapter.setNewData(dubUser.getData());
            return null;
        }, () -> {
            adapter.addData(dubUser.getData());
            return null;
        });

    }


    @Override
    public void showError(String msg) {
        // Stops the refresh header and reports the failure to loadMoreHelp, whether refresh or
        // load-more started the request.
        showToast(msg);
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelp.onLoadFailed();

    }

    /**
     * Pads type-1 cells so the two columns get wider outer margins; cells of other types are left
     * as they are.
     */
    public class MarginDecoration extends RecyclerView.ItemDecoration {

        private MarginDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Adapter position minus header and empty-view rows gives the index into getData();
            // indexes outside the data, such as header rows, are skipped.
            int position = parent.getChildAdapterPosition(view) - adapter.getHeaderLayoutCount() - adapter.getEmptyViewCount();
            if (position < 0 || position >= adapter.getData().size()) {
                return;
            }


            int itemType = adapter.getData().get(position).getItemType();
            if (itemType != 1) {
                return;
            }

            // Even indexes get 16dp left and 7dp right, and odd ones get 7dp left and 16dp right,
            // with 10dp top and bottom. For example, index 4 gets 16/7 and index 5 gets 7/16. The
            // spacing is set as the view's own padding rather than through outRect.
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

    @Override
    public void autoRefresh() {
        // Posted to the layout's message queue so the refresh starts after the current UI work;
        // autoRefresh then runs onRefreshBegin as a user pull would.
        mPtrClassicFrameLayout.post(() -> mPtrClassicFrameLayout.autoRefresh());
    }

}
