/*
 * Shows a paged list of users' dub works for one work id, headed by a total count, with
 * pull-to-refresh and load-more. initView reads workId and playId and picks up the host's sticky
 * scroll layout. The list itself is built by initRecycler only on the first showWork. A 100 ms
 * delayed autoRefresh starts the first requestWorks, and LoadMoreHelp's page number and size feed
 * every request. Tapping a row posts a sticky event with the work's id and playId, then opens the
 * work list screen.
 */
package com.veldarex.client.ui.dub.dubpreview.dubrack;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.veldarex.client.R;
import com.veldarex.client.event.DubWorkListDataEvent;
import com.veldarex.client.module.dub.VideoUserWork;
import com.veldarex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.veldarex.client.ui.dub.dubpreview.DubPreviewActivity;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DubRackFragment extends BaseFragment<DubRackPresenter> implements DubRackConstract.View {


    public RecyclerView rvDubRack;
    public PtrClassicFrameLayout ptrFrameRack;


    public DubRackAdapter adapter;
    public int workId;
    /**
     * Not used for loading; it is passed on in the event posted when a row is tapped.
     */
    public int playId;
    public LoadMoreHelp loadMoreHelp;
    public StickyNestedScrollLayout stickyLayout;


    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        workId = getArguments().getInt("workId");
        playId = getArguments().getInt("playId");
        loadMoreHelp = new LoadMoreHelp();

        // stickyLayout stays null unless the host is DubPreviewActivity, and then refresh only
        // needs the list to be at its top.
        FragmentActivity activity = getActivity();
        if(activity instanceof DubPreviewActivity){
            stickyLayout =((DubPreviewActivity)activity).getStickyNestedScrollLayout();
        }
        initPtr();
    }


    @Override
    public void showError(String msg) {
        // Ends the refresh and reports failure to LoadMoreHelp on any page; the adapter may still
        // be null here, and msg is unused.
        ptrFrameRack.refreshComplete();
        loadMoreHelp.onLoadFailed();
    }

    @Override
    public void showWork(VideoUserWork realHttpResponse) {
        // the list is set up on the first successful response
        if (adapter == null) {
            // This also binds load-more, so no load-more can fire before the first successful
            // page.
            initRecycler();
        }
        // Relies on initRecycler having added the count layout as the adapter's header.
        TextView textView = adapter.getHeaderLayout().findViewById(R.id.tv_dub_rack_people_num);
        // getTotal() comes from the response, not from the number of rows loaded so far.
        textView.setText(realHttpResponse.getTotal() + "人");
        // Later pages come through load-more, which has no pull header to close.
        if (loadMoreHelp.getPage() == 1) {
            ptrFrameRack.refreshComplete();
        }
        // onDataLoaded gets this page's item count and two callbacks, and LoadMoreHelp picks which
        // runs. getData() must not be null.
        loadMoreHelp.onDataLoaded(realHttpResponse.getData().size(), () -> {
            adapter.setNewData(realHttpResponse.getData());
            return null;
        }, () -> {
            adapter.addData(realHttpResponse.getData());
            return null;
        });
    }

    public final View createNumHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_dub_rack_num, null, false);
        return headerView;
    }

    public final void requestWorks() {
        // The argument order differs from DubCommentsPresenter.loadComments: page, then size, then
        // workId.
        presenter.loadWorks(loadMoreHelp.getPage(), loadMoreHelp.getPageSize(), workId);
    }


    public final void initPtr() {
        MyCustomHeader headerView = new MyCustomHeader(getContext());
        ptrFrameRack.setHeaderView(headerView);
        ptrFrameRack.addPtrUIHandler(headerView);
        ptrFrameRack.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the list itself rather than the content view passed in.
                boolean isTop = PtrDefaultHandler.checkContentCanBePulledDown(frame, rvDubRack, header);
                if(stickyLayout != null) {
                    if (stickyLayout.isAtTop() && isTop) {
                        return true;
                    } else {
                        return false;
                    }
                }else{
                    return isTop;
                }
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                loadMoreHelp.refresh(() -> {
                    requestWorks();
                    return null;
                });
            }
        });

        // Checked again because this runs 100 ms after initPtr returns.
        ptrFrameRack.postDelayed(() -> {
            if(ptrFrameRack != null) {
                ptrFrameRack.autoRefresh();
            }
        }, 100);
    }

    public final void initRecycler() {
        rvDubRack.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DubRackAdapter(new ArrayList<>());
        adapter.addHeaderView(createNumHeaderView());
        adapter.setEmptyView(View.inflate(getActivity(), R.layout.layout_dub_rack_empty, null));
        // Keeps the count header visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        rvDubRack.setAdapter(adapter);
        loadMoreHelp.bindLoadMore(rvDubRack, adapter, () -> {
            requestWorks();
            return null;
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item:
                        // DubRackFragment.this.adapter is needed because the parameter named
                        // adapter shadows the field.
                        int id = DubRackFragment.this.adapter.getData().get(position).getId();
                        // Posted sticky before the activity opens, so the new screen can still
                        // read it after it registers with EventBus.
                        EventBus.getDefault().postSticky(new DubWorkListDataEvent(id,  playId, false));
                        openActivity(DubFailarmyWorkListActivity.class);
                        break;
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_rack;
    }

    @Override
    public DubRackPresenter createPresenter() {
        return new DubRackPresenter(this);
    }
}
