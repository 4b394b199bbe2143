/*
 * Shows book categories as scrollable tabs over a ViewPager of YanShiBookSubFragment pages.
 * initListener asks the presenter for the categories. showBookTypes then creates one fragment and
 * one tab per category, in list order, and wires the pager and tabs together. The back icon
 * finishes the activity, and the teacher button passes "winType4" to
 * AppConfigUtils.gotoWxMiniProgram.
 */
package com.veldarex.client.ui.yanshi.book;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.adapter.PublicPagerAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.widgets.EnhanceTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.veldarex.client.R;
import com.veldarex.client.module.yanshi.book.BookTypeBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class YanShiBookActivity extends BaseActivity<YanShiBookPresenter> implements YanShiBookConstract.View {


    @BindView(R.id.ec_tablayout)
    EnhanceTabLayout mTabLayout;
    @BindView(R.id.vp_bottom)
    ViewPager mVpBottom;
    /**
     * Fragment order must match tab order. Each showBookTypes call appends to this list, so pages
     * accumulate across calls.
     */
    List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    public void initListener() {
        // Loading starts from initListener; results arrive later through showBookTypes.
        mPresenter.loadBookTypes();
    }

    @Override
    public void initData() {
        tvTitle.setText(R.string.yanshi_korean_title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yan_shi_korean;
    }

    @Override
    public YanShiBookPresenter createPresenter() {
        return new YanShiBookPresenter(this);
    }

    @OnClick({R.id.iv_left, R.id.bt_goto_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_goto_teacher:
                AppConfigUtils.gotoWxMiniProgram(mContext, "winType4");
                break;
        }
    }

    @Override
    public void showBookTypes(List<BookTypeBean> bookTypes) {
        // A null or empty list skips the loop but still installs an adapter over whatever
        // fragments the list already holds.
        if (bookTypes != null && bookTypes.size() > 0) {
            for (BookTypeBean bookType : bookTypes) {
                YanShiBookSubFragment fragment = new YanShiBookSubFragment();
                // The category id tells each sub-page which books to show.
                fragment.setBookId(bookType.getId());
                fragments.add(fragment);
                mTabLayout.addTab(bookType.getName());
            }
        }

        PublicPagerAdapter bottomAdapter = new PublicPagerAdapter(getSupportFragmentManager(), fragments);
        mVpBottom.setAdapter(bottomAdapter);
        mVpBottom.setCurrentItem(0);
        // This listener moves the tab indicator while swiping; setupWithViewPager below also links
        // the tabs to the pager.
        mVpBottom.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout.getTabLayout()));
        mTabLayout.getTabLayout().setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(mVpBottom);
        mTabLayout.setHorizontalFadingEdgeEnabled(false);
    }
}
