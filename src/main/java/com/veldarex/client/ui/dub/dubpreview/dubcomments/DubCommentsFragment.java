/*
 * Shows a paged list of comments for one work, with pull-to-refresh and load-more. initView reads
 * the work id and builds the list and the refresh header. About 100 ms later an automatic refresh
 * asks the presenter for a page through requestComments. The presenter answers through
 * showComments or showError, which close the refresh header and tell LoadMoreHelp whether to
 * replace or append rows. Page number and size always come from the one LoadMoreHelp, so refresh
 * and load-more share its paging state.
 */
package com.veldarex.client.ui.dub.dubpreview.dubcomments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.veldarex.client.R;
import com.veldarex.client.module.dub.DubCommentBean;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class DubCommentsFragment extends BaseFragment<DubCommentsPresenter> implements DubCommentsConstract.View {


    public RecyclerView rvDubComment;
    public PtrClassicFrameLayout ptrFrameComment;

    public DubCommentsAdapter adapter;
    /**
     * Read from the fragment arguments in initView; Bundle.getInt yields 0 if the key is absent.
     */
    public int workId;
    public LoadMoreHelp loadMoreHelp;
    /**
     * While null, checkCanDoRefresh only asks whether the list is at its top.
     */
    public StickyNestedScrollLayout stickyLayout;

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        workId = getArguments().getInt("workId");
        // Must exist before initRecycler, which binds load-more through it.
        loadMoreHelp = new LoadMoreHelp();
        initRecycler();
        initPtr();
    }

    public final void requestComments() {
        presenter.loadComments(workId, loadMoreHelp.getPage(), loadMoreHelp.getPageSize());
    }


    public final void initPtr() {
        MyCustomHeader headerView = new MyCustomHeader(getContext());
        ptrFrameComment.setHeaderView(headerView);
        ptrFrameComment.addPtrUIHandler(headerView);
        ptrFrameComment.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Measured on the list itself rather than on the content view passed in.
                boolean isTop = PtrDefaultHandler.checkContentCanBePulledDown(frame, rvDubComment, header);
                if(stickyLayout != null) {
                    // With a sticky scroll parent, refresh is allowed only when both the parent
                    // and the list are at their tops.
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
                    requestComments();
                    return null;
                });
            }
        });

        // The field is checked again because the callback runs 100 ms after initPtr returns.
        ptrFrameComment.postDelayed(() -> {
            if(ptrFrameComment != null) {
                ptrFrameComment.autoRefresh();
            }
        }, 100);
    }

    public final void initRecycler() {
        rvDubComment.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DubCommentsAdapter(new ArrayList<>());
        rvDubComment.setAdapter(adapter);
        // Shown by the adapter while its data list is empty.
        adapter.setEmptyView(View.inflate(getContext(), R.layout.layout_dub_comment_empty, null));
        loadMoreHelp.bindLoadMore(rvDubComment, adapter, () -> {
            requestComments();
            return null;
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_comments;
    }

    @Override
    public DubCommentsPresenter createPresenter() {
        return new DubCommentsPresenter(this);
    }


    @Override
    public void showError(String msg) {
        // Closes the header and reports failure to LoadMoreHelp whatever the page; msg is not
        // shown.
        ptrFrameComment.refreshComplete();
        loadMoreHelp.onLoadFailed();
    }

    @Override
    public void showComments(DubCommentBean realHttpResponse) {
        // The pull header is closed only for page 1; later pages come from the load-more trigger
        // bound in initRecycler.
        if (loadMoreHelp.getPage() == 1) {
            ptrFrameComment.refreshComplete();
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
}
