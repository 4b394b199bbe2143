/*
 * Lists community topics page by page in a RecyclerView, with pull-to-refresh and load-more both
 * driven by one LoadMoreHelp. The helper supplies the page and page size for each presenter
 * request, and the presenter answers through showTopics or onLoadTopicsError. With the "isSelect"
 * extra set, tapping a topic posts a SelectTopicEvent instead of opening its detail screen. The
 * SelectTopic handler finishes this screen whenever such an event is delivered to it.
 */
package com.veldarex.client.ui.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.veldarex.client.R;
import com.veldarex.client.event.SelectTopicEvent;
import com.veldarex.client.module.community.CommunityTopicBean;
import com.veldarex.client.ui.community.adapter.CommunityTopicAdapter;
import com.veldarex.client.ui.community.contract.TopicListContract;
import com.veldarex.client.ui.community.presenter.TopicListPresenter;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicListActivity extends BaseActivity<TopicListPresenter> implements TopicListContract.View {

    @BindView(R.id.mPtrClassicFrameLayout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;

    /**
     * Created in initView before initRecyclerView and initPullToRefresh, both of which use it;
     * reordering those calls would leave it null.
     */
    public LoadMoreHelp loadMoreHelper;
    public CommunityTopicAdapter adapter;
    /**
     * When true, taps pick a topic for the caller rather than opening it.
     */
    public boolean isSelect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_topic_list;
    }

    @Override
    public TopicListPresenter createPresenter() {
        return new TopicListPresenter(this);
    }


    @Override
    public void loadData() {
    }

    @Override
    public void initParams() {
        super.initParams();
        // Without the extra, isSelect keeps its default of false.
        if (getIntent().hasExtra("isSelect")) {
            isSelect = getIntent().getBooleanExtra("isSelect", false);
        }
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.community_topic_list_title));
        ivRight.setImageResource(R.drawable.icon_search26);
        ivRight.setVisibility(View.VISIBLE);
        loadMoreHelper = new LoadMoreHelp();
        initRecyclerView();
        initPullToRefresh();
    }


    public final void requestTopics() {
        if (mPresenter != null) {
            // Each request takes its page and page size from the helper, so refresh and load-more
            // share one paging state.
            mPresenter.loadTopicList(loadMoreHelper.getPage(), loadMoreHelper.getPageSize());
        }
    }

    /*
    话题列表
     */
    @Override
    public void showTopics(List<CommunityTopicBean> topics) {
        // Page 1 is a refresh result, so only then is the pull spinner stopped; load-more pages
        // leave it alone.
        if (loadMoreHelper.getPage() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        // The helper receives the row count and two callbacks, one that replaces the adapter's
        // data and one that appends to it, and decides which to run.
        loadMoreHelper.onDataLoaded(topics.size(), () -> {
            adapter.setNewData(topics);
            return null;
        }, () -> {
            adapter.addData(topics);
            return null;
        });
        // The empty view follows what the adapter holds after the update, not just this response.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            ll_empty.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadTopicsError(String msg) {
        showToast(msg);
        // The spinner stops on any failure, but the empty view appears only on page 1, so rows
        // already shown stay visible after a failed load-more.
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.onLoadFailed();
        if (loadMoreHelper.getPage() == 1) {
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化下拉刷新头部
     */
    public final void initPullToRefresh() {
        MyCustomHeader header = new MyCustomHeader(getPtrContext());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only while the list itself can scroll no further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh goes through the helper, whose callback issues the request.
                loadMoreHelper.refresh(() -> {
                    requestTopics();
                    return null;
                });
            }
        });
        // Starts the first load 100 ms after setup, re-checking the field because it may be null
        // when the task runs.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    public final void initRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommunityTopicAdapter(new ArrayList(), R.layout.item_community_topic_2);
        rv.setAdapter(adapter);
        // Scrolling to the end calls requestTopics for the next page the helper has set.
        loadMoreHelper.bindLoadMore(rv, adapter, () -> {
            requestTopics();
            return null;
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityTopicBean bean = (CommunityTopicBean) adapter.getItem(position);
                if (bean == null) return;
                // In select mode the chosen topic is posted as an event; otherwise its detail
                // screen opens by id.
                if (isSelect) {
                    EventBus.getDefault().post(new SelectTopicEvent(bean));
                } else {
                    TopicDetailActivity.start(mActivity, bean.getId());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectTopic(SelectTopicEvent event) {
        finish();
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Passes isSelect on so the search screen works in the same mode.
                TopicSearchListActivity.startWithSelectMode(getPtrContext(), isSelect);
                break;
        }
    }
}
