/*
 * Shows a two-column, paged grid of one user's works and opens a work list screen when one is
 * tapped. It has no refresh header of its own. When hosted by PersonalHomepageActivity it borrows
 * that activity's pull-to-refresh layout, and it exposes its LoadMoreHelp so paging can be driven
 * from outside. Loading goes through loadData to the presenter, whose results arrive in
 * onLoadWorksSuccess or onLoadWorksFailed.
 */
package com.veldarex.client.ui.community.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.veldarex.client.R;
import com.veldarex.client.event.DubWorkListDataEvent;
import com.veldarex.client.module.community.UserWorkBean;
import com.veldarex.client.ui.community.adapter.CommunityUserWorkAdapter;
import com.veldarex.client.ui.community.contract.CommunityUserWorkContract;
import com.veldarex.client.ui.community.presenter.CommunityUserWorkPresenter;
import com.veldarex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.veldarex.client.ui.my.userinfo.PersonalHomepageActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommunityUserWorkFragment extends BaseFragment<CommunityUserWorkPresenter> implements CommunityUserWorkContract.View {
    public PtrClassicFrameLayout refreshLayout;
    public LoadMoreHelp loadMoreHelp;
    public CommunityUserWorkAdapter adapter;
    public String uid;
    /**
     * Built from CommunityUserSubFragment's class name, so this key string equals that fragment's
     * UID_ARG.
     */
    public static final String UID_ARG = "UID_" + CommunityUserSubFragment.class.getName();
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.rv)
    public RecyclerView rv;

    public static CommunityUserWorkFragment newInstance(String uid) {
        Bundle args = new Bundle();
        CommunityUserWorkFragment fragment = new CommunityUserWorkFragment();
        args.putString(UID_ARG, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_user_work;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // Created before initRecyclerView, which binds load-more to it.
        loadMoreHelp = new LoadMoreHelp();
        // The pull-to-refresh layout belongs to the hosting activity
        if (getActivity() instanceof PersonalHomepageActivity) {
            refreshLayout = ((PersonalHomepageActivity) getActivity()).getPtrLayout();
        }
        if (getArguments() != null) {
            uid = getArguments().getString(UID_ARG);
        }
        initRecyclerView();
    }

    @Override
    public CommunityUserWorkPresenter createPresenter() {
        return new CommunityUserWorkPresenter(this);
    }

    /**
     * Inside this class only the load-more callback calls this; neither initView nor initData
     * starts a first load.
     */
    public void loadData() {
        if (presenter != null)
            presenter.loadUserWorks(uid, loadMoreHelp.getPage(), loadMoreHelp.getPageSize());
    }

    public LoadMoreHelp getLoadMoreHelp() {
        return loadMoreHelp;
    }

    public final void initRecyclerView() {

        // Two columns, so each grid row holds two works.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new CommunityUserWorkAdapter(new ArrayList<>());
        rv.setAdapter(adapter);
        loadMoreHelp.bindLoadMore(rv, adapter, () -> {
            loadData();
            return null;
        });

        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            UserWorkBean.DataBean bean = (UserWorkBean.DataBean) adapter.getItem(position);
            if (bean == null) return;
            // The event is sticky so the activity started next can still read it after it
            // subscribes; the work id is cast to int for the event.
            EventBus.getDefault().postSticky(new DubWorkListDataEvent((int) bean.getId(), 0, true));
            startActivity(DubFailarmyWorkListActivity.class);
        });

    }


    @Override
    public void onLoadWorksSuccess(List<UserWorkBean.DataBean> list) {
        // Same page-1 handling as the user list: the first page ends refreshing on the borrowed
        // layout and sets the empty view, while an empty later page leaves the grid as it is.
        if (loadMoreHelp.getPage() == 1) {
            refreshLayout.refreshComplete();
            if (list == null || list.size() <= 0) {
                ll_empty.setVisibility(View.VISIBLE);
                adapter.setNewData(new ArrayList<>());
            } else {
                ll_empty.setVisibility(View.GONE);
            }

        }

        if (list != null && list.size() > 0) {
            // LoadMoreHelp decides whether this page replaces the grid or extends it.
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
    public void onLoadWorksFailed(String s) {
        showToast(s);
        refreshLayout.refreshComplete();
        // On page 1 the empty view is shown, while the adapter keeps any rows it already had.
        if (loadMoreHelp.getPage() == 1) {
            ll_empty.setVisibility(View.VISIBLE);
        }
    }
}
