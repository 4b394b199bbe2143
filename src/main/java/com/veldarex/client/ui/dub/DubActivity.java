/*
 * Shows the dubbing-material screen: a pull-to-refresh header loads the list of play types, and
 * then one tab and one pager page are built for each type. initViews sets up the header, whose
 * auto-refresh 100 ms later calls the presenter. The presenter answers through showPlayTypes or
 * showError, and both end the refresh. showPlayTypes fills the tab row, binds the tab clicks and
 * then calls setupViewPager, so tab j and page j belong to the same type because both come from
 * one list in order. The dataLoaded flag is set on success and blocks further pull refreshes.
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

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.module.dub.DubPlayTypesBean;
import com.veldarex.client.ui.dub.dubplaytyps.DubPlayTypesFragment;
import com.veldarex.client.ui.dub.dubwishpool.DubWishPoolActivity;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class DubActivity extends BaseActivity<DubPresenter>
        implements DubConstract.View {
    public TextView tvTitle;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    public TextView tvWishPool;
    public LinearLayout ll_tab_container;
    public CustomViewPager mViewPager;

    /**
     * Holds one fragment per play type, in the same order as the tabs. Each setupViewPager call
     * replaces it with a new list, and the pager adapter reads from it.
     */
    public List<BaseFragment> fragments;

    /**
     * Set only after a successful load. While it is false the pull header may refresh, so after an
     * error the user can pull to retry.
     */
    public boolean dataLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        tvTitle.setText("素材合辑");
        // Passes a negative offset of 50dp; at a density of 3 this is -150 px.
        mStickyNestedScrollLayout.setNavOffset(-DensityUtil.dip2px(getContext(), 50));
        initPtrHeader();
        // Opening the wish pool needs a login; when the check fails, nothing is started here.
        tvWishPool.setOnClickListener(v -> {
            // 检查登录
            if (MyApplication.checkLoginOrRedirect(getContext())) {
                startActivity(new Intent(getContext(), DubWishPoolActivity.class));
            }
        });
    }

    public final void requestPlayTypes() {
        presenter.loadPlayTypes();
    }


    public StickyNestedScrollLayout getStickyNestedScrollLayout() {
        return mStickyNestedScrollLayout;
    }

    // 初始ptr刷新头部
    public final void initPtrHeader() {
        final MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refreshing is allowed only until the first successful load.
                return !dataLoaded;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                requestPlayTypes();
            }
        });
        // Starts the first load shortly after setup, through onRefreshBegin. The null check covers
        // the field being cleared before the delay ends.
        mPtrClassicFrameLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mPtrClassicFrameLayout != null)
                    mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    /**
     * Restyles every child of the tab row so that only selectedPosition looks selected. Each tab
     * must follow the include_dub_play_typs_tab shape: child 0 a LinearLayout around the icon,
     * child 1 a LinearLayout around the name, and child 2 the underline ImageView, or the casts
     * fail. A position outside the range leaves all tabs unselected.
     */
    public final void updateTabs(int selectedPosition) {
        for (int i = 0; i < ll_tab_container.getChildCount(); i++) { // tab linear layout
            LinearLayout tab = (LinearLayout) ll_tab_container.getChildAt(i);
            LinearLayout tabIcon = (LinearLayout) tab.getChildAt(0);
            ImageView iv_icon = (ImageView) tabIcon.getChildAt(0);
            LinearLayout tabName = (LinearLayout) tab.getChildAt(1);
            TextView tv_type_name = (TextView) tabName.getChildAt(0);
            ImageView iv_underline = (ImageView) tab.getChildAt(2);
            ViewGroup.LayoutParams lp = iv_icon.getLayoutParams();
            // The selected tab gets a 38dp icon, a 14sp bold blue name and a visible underline.
            // The others get 30dp, 12sp normal grey and an invisible underline that still takes
            // its space.
            if (selectedPosition == i) {
                lp.height = DensityUtil.dip2px(getContext(), 38);
                lp.width = DensityUtil.dip2px(getContext(), 38);
                iv_icon.setLayoutParams(lp);
                tv_type_name.setTextSize(14);
                tv_type_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_type_name.setTextColor(Color.parseColor("#4c79ff"));
                iv_underline.setVisibility(View.VISIBLE);
                // 事件统计 素材合辑-点击合辑类型
                MobclickAgent.onEvent(getContext(), "material_type_title", tv_type_name.getText().toString());
            } else {
                lp.height = DensityUtil.dip2px(getContext(), 30);
                lp.width = DensityUtil.dip2px(getContext(), 30);
                iv_icon.setLayoutParams(lp);
                tv_type_name.setTextSize(12);
                tv_type_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_type_name.setTextColor(Color.parseColor("#333333"));
                iv_underline.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Handles only the iv_left view, which closes the screen; other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void showError(String error) {
        // Ends the refresh animation. Because dataLoaded stays false, the header can be pulled
        // again to retry.
        mPtrClassicFrameLayout.refreshComplete();
        showToast(error);
    }

    /**
     * Builds one DubPlayTypesFragment per type and installs a pager over them. Swiping is turned
     * off, so only tab clicks change pages, and at the end page 0 is selected and styled.
     */
    public final void setupViewPager(List<DubPlayTypesBean.DataBean> typesList) {
        fragments = new ArrayList<>();
        for (DubPlayTypesBean.DataBean playTypes : typesList
        ) {
            DubPlayTypesFragment fragment = DubPlayTypesFragment.newInstance(playTypes.getVideoContentTypes());
            fragments.add(fragment);
        }
        // Returns the same fragment instances held in the list. Only the current page is moved to
        // the resumed state.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public Fragment getItem(int index) {
                return fragments.get(index);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab styling in step whenever the current page changes.
                updateTabs(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        mViewPager.setPagingEnabled(false);
        mViewPager.setCurrentItem(0, false);
        // Styles the first tab directly rather than relying on the listener. Because updateTabs
        // runs here, it also records an analytics event for that tab.
        updateTabs(0);
    }

    @Override
    public DubPresenter createPresenter() {
        return new DubPresenter(this);
    }

    @Override
    public void showPlayTypes(DubPlayTypesBean bean) {
        // Ends the refresh. After the flag below is set, checkCanDoRefresh refuses any further
        // pulls.
        mPtrClassicFrameLayout.refreshComplete();
        dataLoaded = true;
        // Tabs are appended after whatever the row already holds, one per type. Null data never
        // reaches here, because the presenter checks for it.
        for (final DubPlayTypesBean.DataBean playType : bean.getData()
        ) {
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.include_dub_play_typs_tab, null, false);
            ll_tab_container.addView(tabView);
            LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            // Zero width with weight 1 gives every tab an equal share of the row; for example, 4
            // tabs on a 1080 px row get 270 px each.
            itemParams.width = 0;
            itemParams.weight = 1;
            tabView.setLayoutParams(itemParams);
            ImageLoader.getInstance().loadImage((ImageView) tabView.findViewById(R.id.iv_icon), playType.getIcon());
            TextView tvTypeName = tabView.findViewById(R.id.tv_type_name);
            tvTypeName.setText(playType.getText());
        }

        // 再遍历一次,绑定点击事件
        for (int j = 0; j < ll_tab_container.getChildCount(); j++) {
            // Copied into a final local so the click lambda captures a fixed index.
            final int i = j;
            LinearLayout tab = (LinearLayout) ll_tab_container.getChildAt(j);
            tab.setOnClickListener(view1 -> {
                // 事件统计 素材合辑-点击合辑类型
                MobclickAgent.onEvent(getContext(), "material_type_title");
                // Jumps to the page with the same index as the tab, without animation.
                mViewPager.setCurrentItem(i, false);
                updateTabs(i);
            });
        }
        // Pages are built last, after every tab exists, so the updateTabs(0) call inside
        // setupViewPager finds all of them.
        setupViewPager(bean.getData());
    }
}
