/*
 * Shows a paged, pull-to-refresh list of users for one uid and list type, with a follow button on
 * each row. initView reads the arguments that newInstance stored, then builds the list and the
 * refresh header, and a delayed autoRefresh starts the first load. Pull-to-refresh and
 * scroll-to-end both go through loadData, which asks the presenter for the page LoadMoreHelp
 * currently holds. The presenter answers through onLoadUsersSuccess, onLoadUsersFailed or
 * onSubscriptionToggled, which update the adapter, the empty view and the refresh state.
 */
package com.veldarex.client.ui.community.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.veldarex.client.R;
import com.veldarex.client.module.community.PersonalHomePageBean;
import com.veldarex.client.ui.community.adapter.CommunityUserAdapter;
import com.veldarex.client.ui.community.contract.CommunityUserSubContract;
import com.veldarex.client.ui.community.presenter.CommunityUserSubPresenter;
import com.veldarex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class CommunityUserSubFragment extends BaseFragment<CommunityUserSubPresenter> implements CommunityUserSubContract.View {
    public CommunityUserAdapter adapter;
    public LoadMoreHelp loadMoreHelp;
    public String uid;
    /**
     * Stays 0 when the fragment has no arguments, and is passed unchanged to the presenter on
     * every load.
     */
    public int listType = 0;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    /**
     * Argument keys are prefixed with the class name so they stay apart from other keys in the
     * same Bundle; newInstance and initView must use the same constants.
     */
    public static final String LIST_TYPE_ARG = "LIST_TYPE_" + CommunityUserSubFragment.class.getName();
    public static final String UID_ARG = "UID_" + CommunityUserSubFragment.class.getName();
    public LinearLayout ll_empty;
    public RecyclerView rv;

    public static CommunityUserSubFragment newInstance(int showType, String uid) {
        Bundle args = new Bundle();
        CommunityUserSubFragment fragment = new CommunityUserSubFragment();
        args.putInt(LIST_TYPE_ARG, showType);
        args.putString(UID_ARG, uid);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_user_list;
    }

    @Override
    public void initView(View view) {
        // Without arguments, uid stays null and listType stays 0.
        if (getArguments() != null) {
            uid = getArguments().getString(UID_ARG);
            listType = getArguments().getInt(LIST_TYPE_ARG);
        }
        // LoadMoreHelp must exist before initRecyclerView and initRefresh run, because both hand
        // it callbacks.
        loadMoreHelp = new LoadMoreHelp();
        initRecyclerView();
        initRefresh();
    }


    public final void initRecyclerView() {

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommunityUserAdapter(new ArrayList<>());
        rv.setAdapter(adapter);
        // Scrolling to the end calls loadData with whatever page LoadMoreHelp holds; the lambda
        // returns null only because the callback type needs a return value.
        loadMoreHelp.bindLoadMore(rv, adapter, () -> {
            loadData();
            return null;
        });

        // Only taps on the follow button act here; other child views of the row are ignored, and a
        // position with no item is skipped.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            PersonalHomePageBean bean = (PersonalHomePageBean) adapter.getItem(position);
            if (bean == null) return;
            if (view.getId() == R.id.bt_follow) {
                // Without a presenter the tap does nothing, since the toggle request goes through
                // it.
                if (presenter == null) {
                    return;
                }
                if (bean.isFollow()) {
                    // Unfollowing asks for confirmation first
                    ShowPopWinowUtil.showAlrtPopup((MvpBaseActivity) getContext(), ll_empty,
                            getString(R.string.follow_dialog_title),
                            getString(R.string.follow_dialog_tip),
                            getString(R.string.follow_dialog_bt_1),
                            getString(R.string.follow_dialog_bt_2),
                            new ShowPopWinowUtil.OnDialogButtonClickListener() {
                                @Override
                                public void onCommitButtonClick() {

                                }

                                @Override
                                public void onCancelButtonClick() {

                                    presenter.toggleSubscription(bean.getUid(), position);
                                }
                            });

                } else {
                    // The position is passed along so onSubscriptionToggled can update that same
                    // row.
                    presenter.toggleSubscription(bean.getUid(), position);
                }

            }
        });
        // Tapping anywhere else on the row opens that user's homepage by uid.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            PersonalHomePageBean bean = (PersonalHomePageBean) adapter.getItem(position);
            if (bean == null) return;
            PersonalHomepageActivity.launch(getContext(), bean.getUid());
        });

    }

    public final void initRefresh() {
        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 标记刷新
                loadMoreHelp.refresh(() -> {
                    loadData();
                    return null;
                });

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when rv cannot scroll further up, so dragging inside a
                // scrolled list scrolls it instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header);
            }


        });
        // Starts the first load 100 ms after setup by running onRefreshBegin; the null check
        // covers the view binding having cleared the field in the meantime.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);


    }

    /**
     * When presenter is null the request is skipped without any message, so the list just stays as
     * it is.
     */
    public final void loadData() {
        if (presenter != null)
            presenter.loadUsers(listType, uid, loadMoreHelp.getPage(), loadMoreHelp.getPageSize());
    }

    @Override
    public void onLoadUsersSuccess(List<PersonalHomePageBean> list) {
        // Page 1 is the refresh case: it ends the pull animation and decides the empty view, while
        // later pages leave both alone. Example: a refresh returning 0 users shows ll_empty and
        // clears the list, but page 3 returning 0 users changes nothing.
        if (loadMoreHelp.getPage() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
            if (list == null || list.size() <= 0) {
                ll_empty.setVisibility(View.VISIBLE);
                adapter.setNewData(new ArrayList<>());
            } else {
                ll_empty.setVisibility(View.GONE);
            }

        }
        // A null or empty result never reaches loadMoreHelp.onDataLoaded.
        if (list != null && list.size() > 0) {
            // LoadMoreHelp gets the row count and two actions, one replacing the adapter's list
            // and one appending to it, and picks between them itself.
            loadMoreHelp.onDataLoaded(list.size(), () -> {
                adapter.setNewData(list);
                return null;
            }, () -> {
                adapter.addData(list);
                return null;
            });
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void onLoadUsersFailed(String s) {
        // Ends the refresh animation even when the failure came from a load-more page; the list
        // and the empty view are left as they were.
        showToast(s);
        mPtrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void showError(String s) {
        showToast(s);
    }

    @Override
    public CommunityUserSubPresenter createPresenter() {
        return new CommunityUserSubPresenter(this);
    }

    @Override
    public void onSubscriptionToggled(int position) {
        PersonalHomePageBean bean = adapter.getItem(position);
        if (bean == null)
            return;
        if (bean.isFollow()) {
            bean.setIsMutualFollow(0);
            showToast(getString(R.string.follow_un_success_toast));

        } else {
            bean.setIsMutualFollow(1);
            showToast(getString(R.string.follow_success_toast));
        }
        adapter.notifyItemChanged(position);
    }
}
