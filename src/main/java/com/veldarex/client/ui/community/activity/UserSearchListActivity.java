/*
 * Shows a paged user search screen: typing only toggles the search and clear buttons, and the
 * search button, a pull on the list, a scroll to its end or a keyword from the launching intent
 * all end in loadSearchResults, which sends the text with the page and page size from one
 * LoadMoreHelp. No default list is loaded, so an empty field shows only the empty image. Each row
 * has a follow button that asks the presenter to toggle the follow status, with a confirmation
 * popup before unfollowing, and onFollowSuccess then updates that row's bean. Tapping elsewhere on
 * a row opens the user's homepage.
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
import com.veldarex.client.module.community.PersonalHomePageBean;
import com.veldarex.client.ui.community.adapter.CommunityUserAdapter;
import com.veldarex.client.ui.community.contract.UserSearchListContract;
import com.veldarex.client.ui.community.presenter.UserSearchListPresenter;
import com.veldarex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class UserSearchListActivity extends BaseActivity<UserSearchListPresenter> implements UserSearchListContract.View, TextWatcher {
    @BindView(R.id.et)
    public EditText et;
    @BindView(R.id.bt_search)
    public TextView bt_search;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.mPtrClassicFrameLayout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.iv_clear)
    public ImageView iv_clear;
    @BindView(R.id.iv_empty)
    public ImageView iv_empty;
    public CommunityUserAdapter userAdapter;

    /**
     * One paging state shared by refresh, scroll-to-end loading and the search callbacks.
     */
    public LoadMoreHelp loadMoreHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_search_user_list;
    }

    /**
     * Nothing is fetched up front; rows appear only after a search.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        // Must exist before initRecyclerViews binds scroll-to-end loading to it.
        loadMoreHelper = new LoadMoreHelp();
        // Added before a passed keyword is set below, so setText already shows the search and
        // clear buttons.
        et.addTextChangedListener(this);
        initRecyclerViews();
        initRefreshLayout();

        // 检查是否有传递的关键词
        String keyword = getIntent().getStringExtra("key");
        if (!TextUtils.isEmpty(keyword)) {
            et.setText(keyword);
            et.setSelection(keyword.length()); // 将光标移动到最后
            // Requests directly with the helper's current page rather than through the
            // pull-to-refresh header.
            loadSearchResults(); // 自动加载结果
        }
    }

    @Override
    public UserSearchListPresenter createPresenter() {
        return new UserSearchListPresenter(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only button visibility changes here; typing never searches by itself.
        if (TextUtils.isEmpty(s.toString())){
            bt_search.setVisibility(View.GONE);
            iv_clear.setVisibility(View.GONE);
        } else {
            bt_search.setVisibility(View.VISIBLE);
            iv_clear.setVisibility(View.VISIBLE);
        }
        showError();
    }

    @OnClick({R.id.bt_cancel,R.id.iv_clear,R.id.bt_search})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.iv_clear:
                et.setText("");
                break;
            case R.id.bt_search:
                // The refresh starts 100 ms later; autoRefresh runs onRefreshBegin, which reloads
                // through the helper, and the null check covers the field being cleared before the
                // task runs.
                mPtrClassicFrameLayout.postDelayed(() -> {
                    if (mPtrClassicFrameLayout != null) {
                        mPtrClassicFrameLayout.autoRefresh();
                    }
                }, 100);
                break;
        }
    }

    public final void loadSearchResults() {
        // An empty field sends no request at all.
        if (mPresenter != null && !TextUtils.isEmpty(et.getText().toString())) {
            mPresenter.searchUsers(et.getText().toString(), loadMoreHelper.getPage(), loadMoreHelper.getPageSize());
        }
    }

    public final void initRefreshLayout() {
        MyCustomHeader header = new MyCustomHeader(getActivity());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Checks the result list instead of the content view passed in, so a pull
                // refreshes only when rv is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, rv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadMoreHelper.refresh(() -> {
                    loadSearchResults();
                    return null;
                });
            }
        });
    }

    public final void initRecyclerViews() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new CommunityUserAdapter(new ArrayList<>());
        userAdapter.setShowDesc(false);
        rv.setAdapter(userAdapter);
        // Scrolling to the end calls loadSearchResults again with the page the helper then holds.
        loadMoreHelper.bindLoadMore(rv, userAdapter, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                loadSearchResults();
                return null;
            }
        });

        // Only taps on the bt_follow child view are handled; any other child tap does nothing.
        userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final PersonalHomePageBean bean = (PersonalHomePageBean) adapter.getItem(position);
                if (bean == null)
                    return;

                if (view.getId() == R.id.bt_follow) {
                    // Without a presenter the tap is ignored before any popup is shown.
                    if (mPresenter == null)
                        return;
                    // A followed user needs a confirmation popup, anchored at iv_empty, before the
                    // request is sent; the popup's cancel callback is the one that sends it and
                    // its commit callback does nothing. A user not yet followed is toggled at
                    // once.
                    if (bean.isFollow()) {
                        ShowPopWinowUtil.showAlrtPopup(getActivity(),iv_empty, getString(R.string.follow_dialog_title), getString(R.string.follow_dialog_tip), getString(R.string.follow_dialog_bt_1), getString(R.string.follow_dialog_bt_2), new ShowPopWinowUtil.OnDialogButtonClickListener() {
                            @Override
                            public void onCommitButtonClick() {

                            }

                            @Override
                            public void onCancelButtonClick() {
                                mPresenter.updateFollowStatus(bean.getUid(), position);
                            }
                        });
                    } else {
                        mPresenter.updateFollowStatus(bean.getUid(), position);
                    }
                }
            }
        });
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final PersonalHomePageBean bean = (PersonalHomePageBean) adapter.getItem(position);
                if (bean == null)
                    return;
                // Opens the homepage by the row's uid.
                PersonalHomepageActivity.launch(getActivity(), bean.getUid());
            }
        });
    }

    @Override
    public void onFollowFailed(String errorText) {
        showToast(errorText);
    }

    @Override
    public void onSearchFailed(String errorText) {
        showToast(errorText);
        // Failure closes the header whatever the page, unlike success.
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.onLoadFailed();
        showError();
    }

    @Override
    public void onSearchSuccess(List<PersonalHomePageBean> data) {
        // The header is closed only when the helper is on page 1.
        if (loadMoreHelper.getPage() == 1)
            mPtrClassicFrameLayout.refreshComplete();

        // The helper receives the row count and a replace callback and an append callback, and
        // chooses which to run.
        loadMoreHelper.onDataLoaded(data.size(), () -> {
            userAdapter.setNewData(data);
            return null;
        }, () -> {
            userAdapter.addData(data);
            return null;
        });
        // Given the text currently in the field, after the data update.
        userAdapter.setKeyword(et.getText().toString());
        showError();
    }

    @Override
    public void showError() {
        super.showError();
        // Empty text always shows the empty image and empties the adapter's backing list;
        // non-empty text with no rows does the same. Example: typing "ab" with 3 rows shows the
        // list; clearing the field hides it and drops those 3 rows.
        if (TextUtils.isEmpty(et.getText().toString())) {
            mPtrClassicFrameLayout.setVisibility(View.GONE);
            iv_empty.setVisibility(View.VISIBLE);
            if (userAdapter != null)
                userAdapter.getData().clear();
        } else {
            if (userAdapter.getItemCount() > 0) {
                mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
                iv_empty.setVisibility(View.GONE);
            } else {
                mPtrClassicFrameLayout.setVisibility(View.GONE);
                iv_empty.setVisibility(View.VISIBLE);
                if (userAdapter != null)
                    userAdapter.getData().clear();
            }
        }
    }

    @Override
    public void onFollowSuccess(int position) {
        // getItem returns null for a position outside the data, in which case nothing changes.
        final PersonalHomePageBean bean = userAdapter.getItem(position);
        if (bean == null)
            return;

        // If the bean still reports following, the mutual-follow value becomes 0 with the unfollow
        // toast, otherwise 1 with the follow toast; only that row is then redrawn.
        if (bean.isFollow()) {
            bean.setIsMutualFollow(0);
            showToast(getString(R.string.follow_un_success_toast));
        } else {
            bean.setIsMutualFollow(1);
            showToast(getString(R.string.follow_success_toast));
        }
        userAdapter.notifyItemChanged(position);
    }

    /**
     * The keyword is put in the field and searched at once by initView.
     */
    public static void startWithKeyword(Activity activity, String keyword) {
        Intent intent = new Intent(activity, UserSearchListActivity.class);
        intent.putExtra("key", keyword);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this activity as the field's watcher; et is checked for null first.
        if (et != null)
            et.removeTextChangedListener(this);
    }


}
