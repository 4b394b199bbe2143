/*
 * Builds a tabbed screen of play types. A pull-to-refresh header auto-refreshes shortly after the
 * views are set up, and that refresh asks the presenter for the types. showPlayTypes then sorts
 * them, inflates one equal-width tab per type into ll_tab_container and builds a ViewPager with
 * one DubPlayTypesFragment per type. Tab clicks and page changes both go through
 * updateTabSelection, which restyles every tab and logs an analytics event. dataLoaded2 is the
 * shared flag: it is false until the first successful load, which keeps pull-to-refresh open for
 * retries, and once tabs exist it turns pulling off.
 */
package com.veldarex.client.ui.dub;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.manager.ImageLoader;
import com.veldarex.client.module.dub.DubPlayTypesBean;
import com.veldarex.client.ui.dub.dubplaytyps.DubPlayTypesFragment;
import com.veldarex.client.ui.dub.dubwishpool.DubWishPoolActivity;
import com.veldarex.client.utils.DensityUtils;
import com.veldarex.client.widgets.CustomViewPager;
import com.veldarex.client.widgets.MyCustomHeader;
import com.veldarex.client.widgets.StickyNestedScrollLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DubFragment extends BaseFragment<DubPresenter> implements DubConstract.View {

    public CustomViewPager mViewPager;
    public LinearLayout ll_tab_container;
    public List<BaseFragment> fragments;
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    /**
     * Set only in showPlayTypes and read by checkCanDoRefresh, so a failed load can be retried by
     * pulling but a loaded screen cannot be pulled again.
     */
    public boolean dataLoaded2 = false;
    public TextView tvWishPool;

    public static DubFragment newInstance() {
        return new DubFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub;
    }

    /**
     * Returns the bound layout, which is null before binding and again after unbind.
     */
    public StickyNestedScrollLayout getStickyScrollLayout() {
        return mStickyNestedScrollLayout;
    }

    /**
     * Left empty because the first load starts from the delayed autoRefresh in initPtrHeader.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * The header is both the drawn view and a UI handler, so it follows pull and refresh progress.
     * autoRefresh is posted 100 ms later; it runs onRefreshBegin and so the first reloadData.
     */
    public final void initPtrHeader() {
        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // pull-to-refresh only until the tabs have been loaded once
                return !dataLoaded2;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadData();
            }
        });
        mPtrClassicFrameLayout.postDelayed(() -> {
            // The runnable can run after unbind has nulled this field, hence the check.
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    /**
     * Fires an analytics event with a fixed label for indexes 0 to 2 only; any other index logs
     * nothing but still restyles. Each tab must hold its icon inside its first child, its text
     * inside its second child and an underline as its third child, or the casts below fail.
     */
    public final void updateTabSelection(int index) {

        switch (index) {
            case 0:
                MobclickAgent.onEvent(getContext(), "material_type_title", "9秒配音");
                break;
            case 1:
                MobclickAgent.onEvent(getContext(), "material_type_title", "声优集");
                break;
            case 2:
                MobclickAgent.onEvent(getContext(), "material_type_title", "边看边学");
                break;
        }

        for (int i = 0; i < ll_tab_container.getChildCount(); i++) {

            LinearLayout tabItem = (LinearLayout) ll_tab_container.getChildAt(i);
            ImageView icon = (ImageView) ((LinearLayout) tabItem.getChildAt(0)).getChildAt(0);
            TextView text = (TextView) ((LinearLayout) tabItem.getChildAt(1)).getChildAt(0);
            ImageView line = (ImageView) tabItem.getChildAt(2);
            ViewGroup.LayoutParams layoutParam = icon.getLayoutParams();
            // Selected tab: a 38 dp square icon, 14 sp bold blue text and a visible underline. For
            // example, index 1 enlarges only the second child and shrinks the rest to 30 dp and 12
            // sp.
            if (index == i) {
                layoutParam.height = DensityUtils.dip2px(getContext(), 38);
                layoutParam.width = DensityUtils.dip2px(getContext(), 38);
                icon.setLayoutParams(layoutParam);
                text.setTextSize(14);
                text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                text.setTextColor(Color.parseColor("#4c79ff"));
                line.setVisibility(View.VISIBLE);
            } else {
                layoutParam.height = DensityUtils.dip2px(getContext(), 30);
                layoutParam.width = DensityUtils.dip2px(getContext(), 30);
                icon.setLayoutParams(layoutParam);
                text.setTextSize(12);
                text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                text.setTextColor(Color.parseColor("#333333"));
                // INVISIBLE rather than GONE keeps the underline's space, so tabs do not change
                // height when the selection moves.
                line.setVisibility(View.INVISIBLE);
            }
        }


    }

    /**
     * The result comes back through showPlayTypes on success or showError on failure.
     */
    public final void reloadData() {
        presenter.loadPlayTypes();
    }

    @Override
    public void showError(String reason) {
        // Ends the refresh spinner; dataLoaded2 stays false, so the user can pull again to retry.
        mPtrClassicFrameLayout.refreshComplete();
        showToast(reason);
    }

    @Override
    public void initViews(View contentView) {
        mStickyNestedScrollLayout.setNavOffset(-DensityUtils.dip2px(getContext(), 50));
        initPtrHeader();

        // Opens the wish pool only when checkLogin passes for the host activity.
        tvWishPool.setOnClickListener(v -> {
            if (MyApplication.checkLogin(getActivity())) {
                startActivity(new Intent(getActivity(), DubWishPoolActivity.class));
            }
        });
    }

    @Override
    public DubPresenter createPresenter() {
        return new DubPresenter(this);
    }

    /**
     * Page i holds the fragment for data.get(i), while tab i sends the pager to position i, so
     * data must be in the same order as the tabs already in ll_tab_container.
     */
    public final void setupViewPager(List<DubPlayTypesBean.DataBean> data) {
        fragments = new ArrayList<>();
        for (DubPlayTypesBean.DataBean each : data) {
            DubPlayTypesFragment fragment = DubPlayTypesFragment.newInstance(each.getVideoContentTypes());
            fragments.add(fragment);
        }
        // Behavior flag 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode, so
        // only the visible page reaches the resumed state.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), 1) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Keeps up to three pages on each side of the current one alive, so with four or fewer
        // types no page is torn down when switching.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setPagingEnabled(false);
        // Selecting page 0 when it is already current raises no onPageSelected, so the first tab
        // is styled directly on the next line.
        mViewPager.setCurrentItem(0, false);
        updateTabSelection(0);
    }


    @Override
    public void showPlayTypes(DubPlayTypesBean playTypesBean) {
        // Stops the spinner and sets dataLoaded2, which from now on blocks pull-to-refresh.
        mPtrClassicFrameLayout.refreshComplete();
        dataLoaded2 = true;
        List<DubPlayTypesBean.DataBean> types = playTypesBean.getData();
        // Sorted in place by the element type's natural order; the tabs are built in this order.
        Collections.sort(types);
        for (DubPlayTypesBean.DataBean data : types) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.include_dub_play_typs_tab, null, false);
            // Added before its params are read: inflating with a null parent leaves the view
            // without LayoutParams, and addView gives it LinearLayout ones, which the cast below
            // relies on.
            ll_tab_container.addView(view);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Zero width with weight 1 shares the container's width equally; for example, three
            // tabs each take a third.
            lp.width = 0;
            lp.weight = 1;
            view.setLayoutParams(lp);
            ImageView iv_icon = view.findViewById(R.id.iv_icon);
            ImageLoader.getInstance(getContext()).loadImage(iv_icon, data.getIcon());

            TextView tv_type_name = view.findViewById(R.id.tv_type_name);
            tv_type_name.setText(data.getText());
        }
        for (int i = 0; i < ll_tab_container.getChildCount(); i++) {
            // A final copy of i for the lambda; clicking tab 2 moves the pager to page 2 without
            // animation, then restyles the tabs.
            final int currentIndex = i;
            LinearLayout ll_tab_item = (LinearLayout) ll_tab_container.getChildAt(i);
            ll_tab_item.setOnClickListener(v -> {
                MobclickAgent.onEvent(getContext(), "material_type_title");
                mViewPager.setCurrentItem(currentIndex, false);
                updateTabSelection(currentIndex);
            });
        }
        // Pages are built after the tabs because setupViewPager ends with updateTabSelection(0),
        // which walks the children of ll_tab_container and needs them to exist.
        setupViewPager(playTypesBean.getData());
    }
}
