/*
 * Shows a topic search screen with a list of recommended topics from the presenter and a paged
 * list of search results driven by the text field. Typing only toggles the search and clear
 * buttons. A search starts from the search button, a pull on the result list, a scroll to its end,
 * or a keyword passed in the launching intent, and every one of these paths ends in
 * loadSearchResults, which sends the text with the page and page size held by one shared
 * LoadMoreHelp. The presenter answers through the view callbacks, and showError then decides
 * whether the result container and the empty image are visible. Tapping a topic either hands it
 * back through an EventBus SelectTopicEvent and closes, or opens its detail page.
 */
package com.veldarex.client.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.veldarex.client.R;
import com.veldarex.client.event.SelectTopicEvent;
import com.veldarex.client.module.community.CommunityTopicBean;
import com.veldarex.client.ui.community.adapter.CommunitySearchTopicAdapter;
import com.veldarex.client.ui.community.contract.TopicSearchListContract;
import com.veldarex.client.ui.community.presenter.TopicSearchListPresenter;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TopicSearchListActivity extends BaseActivity<TopicSearchListPresenter> implements TopicSearchListContract.View, TextWatcher {
    @BindView(R.id.et)
    public EditText et;
    @BindView(R.id.bt_search)
    public TextView bt_search;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.rv_recommend)
    public RecyclerView rv_recommend;
    @BindView(R.id.mPtrClassicFrameLayout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.iv_clear)
    public ImageView iv_clear;
    @BindView(R.id.iv_empty)
    public ImageView iv_empty;
    /**
     * Set only from the "isSelect" extra; when true, tapping a topic returns it to the caller
     * instead of opening its detail page.
     */
    public boolean isSelectMode;
    public CommunitySearchTopicAdapter recommendAdapter;
    public CommunitySearchTopicAdapter searchResultAdapter;

    /**
     * Holds the paging state for every search request; refresh, scroll-to-end loading and the
     * success and failure callbacks all go through this one instance.
     */
    public LoadMoreHelp loadMoreHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_search_topic_list;
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        // The extra is read only when present, so isSelectMode keeps its default of false for
        // launches such as startWithKeyword.
        if (getIntent().hasExtra("isSelect"))
            isSelectMode = getIntent().getBooleanExtra("isSelect", false);
    }

    @Override
    public void initView() {
        // Must exist before initRecyclerViews binds scroll-to-end loading to it and before any
        // search reads its page.
        loadMoreHelper = new LoadMoreHelp();
        // The watcher is added before a passed keyword is set below, so that setText already shows
        // the search and clear buttons through afterTextChanged.
        et.addTextChangedListener(this);
        initRecyclerViews();
        initRefreshLayout();

        // 检查是否有传递的关键词
        String keyword = getIntent().getStringExtra("key");
        if (!TextUtils.isEmpty(keyword)) {
            et.setText(keyword);
            et.setSelection(keyword.length()); // 将光标移动到最后
            // Requests directly with the helper's current page rather than going through the
            // pull-to-refresh header.
            loadSearchResults(); // 自动加载结果
        }
    }

    @Override
    public void loadData() {
        // The presenter reports back through onDefaultTopicsLoaded or onDefaultTopicsFailed.
        if (mPresenter != null)
            mPresenter.loadDefaultTopics();
    }

    @Override
    public TopicSearchListPresenter createPresenter() {
        return new TopicSearchListPresenter(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only button visibility changes here; typing never starts a search by itself.
        if (TextUtils.isEmpty(s.toString())){
            bt_search.setVisibility(View.GONE);
            iv_clear.setVisibility(View.GONE);
        } else {
            bt_search.setVisibility(View.VISIBLE);
            iv_clear.setVisibility(View.VISIBLE);
        }
        // Re-evaluated on every edit, so clearing the field hides the result container at once.
        showError();
    }

    @OnClick({R.id.bt_cancel, R.id.bt_go_contribute,R.id.iv_clear,R.id.bt_search})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_go_contribute:
                openActivity(CommunityTopicCommitActivity.class);
                break;
            case R.id.iv_clear:
                et.setText("");
                break;
            case R.id.bt_search:
                // The refresh starts 100 ms later; autoRefresh runs onRefreshBegin, which reloads
                // through loadMoreHelper.refresh. The null check covers the field having been
                // cleared before the delayed task runs.
                mPtrClassicFrameLayout.postDelayed(() -> {
                    if (mPtrClassicFrameLayout != null){
                        mPtrClassicFrameLayout.autoRefresh();
                    }
                }, 100);
                break;
        }
    }

    public final void loadSearchResults() {
        // An empty field sends no request at all.
        if (mPresenter != null && !TextUtils.isEmpty(et.getText().toString())) {
            mPresenter.searchTopics(et.getText().toString(), loadMoreHelper.getPage(), loadMoreHelper.getPageSize());
        }
    }

    public final void initRefreshLayout() {
        MyCustomHeader header = new MyCustomHeader(getActivity());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Checks the result list rather than the content view passed in, so a pull starts
                // a refresh only when rv is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, rv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The helper is given loadSearchResults as its reload step, so the request uses
                // whatever page the helper holds when it calls back.
                loadMoreHelper.refresh(() -> {
                    loadSearchResults();
                    return null;
                });
            }
        });
    }

    public final void initRecyclerViews() {
        // 初始化推荐列表
        rv_recommend.setLayoutManager(new LinearLayoutManager(this));
        recommendAdapter = new CommunitySearchTopicAdapter(new ArrayList<>());
        rv_recommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter.getItem returns null for a position outside its data; such a
                // tap is ignored.
                final CommunityTopicBean bean = (CommunityTopicBean) adapter.getItem(position);
                if (bean == null)
                    return;

                if (isSelectMode) {
                    // The caller receives the topic through the event bus, and the screen closes
                    // right after posting.
                    EventBus.getDefault().post(new SelectTopicEvent(bean));
                    finish();
                } else {
                    TopicDetailActivity.start(mActivity, bean.getId());
                }
            }
        });

        // 初始化搜索结果列表
        rv.setLayoutManager(new LinearLayoutManager(this));
        searchResultAdapter = new CommunitySearchTopicAdapter(new ArrayList<>());
        rv.setAdapter(searchResultAdapter);
        // Scrolling to the end of the result list calls loadSearchResults again with the page the
        // helper then holds.
        loadMoreHelper.bindLoadMore(rv, searchResultAdapter, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                loadSearchResults();
                return null;
            }
        });

        // Handled the same way as the recommended list, so a topic from either list is returned or
        // opened alike.
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final CommunityTopicBean bean = (CommunityTopicBean) adapter.getItem(position);
                if (bean == null)
                    return;

                if (isSelectMode) {
                    EventBus.getDefault().post(new SelectTopicEvent(bean));
                    finish();
                } else {
                    TopicDetailActivity.start(mActivity, bean.getId());
                }
            }
        });
    }

    @Override
    public void onDefaultTopicsFailed(String errorText) {
        showToast(errorText);
    }

    @Override
    public void onSearchSuccess(List<CommunityTopicBean> data) {
        // The refresh header is closed only when the helper is on page 1; answers for later pages
        // leave it alone.
        if (loadMoreHelper.getPage() == 1)
            mPtrClassicFrameLayout.refreshComplete();

        // The helper receives the result count and two callbacks, one replacing the list and one
        // appending to it, and chooses which to run.
        loadMoreHelper.onDataLoaded(data.size(), () -> {
            searchResultAdapter.setNewData(data);
            return null;
        }, () -> {
            searchResultAdapter.addData(data);
            return null;
        });

        showError();
    }

    @Override
    public void showError() {
        super.showError();
        // With no text the result container is always hidden and the empty image depends on the
        // recommendations; with text both depend on the results. For example, text "abc" with zero
        // results hides the container and shows the image.
        if (TextUtils.isEmpty(et.getText().toString())) {
            mPtrClassicFrameLayout.setVisibility(View.GONE);
            if (recommendAdapter.getItemCount() > 0) {
                iv_empty.setVisibility(View.GONE);
            } else {
                iv_empty.setVisibility(View.VISIBLE);
            }
        } else {
            if (searchResultAdapter.getItemCount() > 0) {
                mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
                iv_empty.setVisibility(View.GONE);
            } else {
                mPtrClassicFrameLayout.setVisibility(View.GONE);
                iv_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSearchFailed(String errorText) {
        showToast(errorText);
        // Unlike success, failure closes the header whatever the page.
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.onLoadFailed();
        showError();
    }

    /**
     * Starts without a keyword; isSelect chooses between returning a tapped topic and opening it.
     */
    public static void startWithSelectMode(Activity activity, boolean isSelect) {
        Intent intent = new Intent(activity, TopicSearchListActivity.class);
        intent.putExtra("isSelect", isSelect);
        activity.startActivity(intent);
    }

    // 公共 Start
    public static void startWithKeyword(Activity activity, String keyword) {
        Intent intent = new Intent(activity, TopicSearchListActivity.class);
        intent.putExtra("key", keyword);
        activity.startActivity(intent);
    }

    @Override
    public void onDefaultTopicsLoaded(List<CommunityTopicBean> data) {
        // A null or empty answer keeps any recommendations already shown.
        if (data != null && data.size() > 0)
            recommendAdapter.setNewData(data);
        showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this activity as the field's watcher; et is checked for null first.
        if (et != null)
            et.removeTextChangedListener(this);
    }

}
