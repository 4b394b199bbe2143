/*
 * Builds a tabbed pager with one list page for each content type whose name is not empty.
 * newInstance stores the types as a parcelable list argument. initView reads them back, creates a
 * DubPlayTypesListFragment for each type's id, and binds the pager to the sliding tab bar with the
 * matching names. It also takes the sticky scroll layout from a hosting DubActivity and exposes it
 * through getStickyLayout, which the child list pages read to decide when pull-to-refresh may
 * start. Selecting a page sends an analytics event carrying that tab's name.
 */
package com.veldarex.client.ui.dub.dubplaytyps;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.module.dub.DubPlayTypesBean.DataBean.VideoContentTypesBean;
import com.veldarex.client.ui.dub.DubActivity;
import com.veldarex.client.ui.dub.dubplaytyps.typelist.DubPlayTypesListFragment;

import java.util.ArrayList;
import java.util.List;

public class DubPlayTypesFragment extends BaseFragment<DubPlayTypesPresenter> implements DubPlayTypesConstract.View {
    public CustomViewPager mViewPager;
    public CustomSlidingTabLayout mCustomSlidingTabLayout;
    public StickyNestedScrollLayout stickyLayout;

    public static DubPlayTypesFragment newInstance(List<VideoContentTypesBean> contentTypesBeans) {
        DubPlayTypesFragment fragment = new DubPlayTypesFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList of Parcelable elements; any other List
        // type throws ClassCastException here.
        bundle.putParcelableArrayList("videoContentTypesBean", (ArrayList<? extends Parcelable>) contentTypesBeans);
        fragment.setArguments(bundle);
        return fragment;
    }

    public StickyNestedScrollLayout getStickyLayout() {
        return stickyLayout;
    }

    @Override
    public void initView(View contentView) {
        // The field stays null under any other host, and child pages then decide pull-to-refresh
        // from their own list alone.
        if (getActivity() != null && getActivity() instanceof DubActivity) {
            stickyLayout = ((DubActivity) getActivity()).getStickyNestedScrollLayout();
        }
        List<VideoContentTypesBean> list = new ArrayList<>();
        // With no arguments the list stays empty and the pager gets an adapter with zero pages.
        // With arguments but no stored list, the method returns before the pager is configured.
        if (getArguments() != null) {
            list = getArguments().getParcelableArrayList("videoContentTypesBean");
            if (list == null) {
                return;
            }
        }
        mViewPager.setPagingEnabled(true);
        List<Fragment> fragments = new ArrayList<>();
        List<String> contentTypeNames = new ArrayList<>();
        // Names and fragments are added together, so index i in both lists refers to the same
        // type, and onPageSelected relies on this. Example: types named A, empty and C give two
        // pages, and position 1 maps to C.
        for (VideoContentTypesBean videoContentTypesBean : list) {
            if (!TextUtils.isEmpty(videoContentTypesBean.getContentTypeName())) {
                contentTypeNames.add(videoContentTypesBean.getContentTypeName());
                fragments.add(DubPlayTypesListFragment.newInstance(videoContentTypesBean.getId()));
            }
        }
        // Only the current page is resumed. The fragment list is built up front and getItem
        // returns from it.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                MobclickAgent.onEvent(getContext(), "material_module_type", contentTypeNames.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Keeps up to three pages on each side of the current one attached.
        mViewPager.setOffscreenPageLimit(3);
        mCustomSlidingTabLayout.setViewPager(mViewPager, contentTypeNames.toArray(new String[1]));
    }

    @Override
    public void initData() {

    }

    @Override
    public DubPlayTypesPresenter createPresenter() {
        return new DubPlayTypesPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_play_types;
    }

}
