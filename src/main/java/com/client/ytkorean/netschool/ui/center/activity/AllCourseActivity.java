/*
 * Fetches the course type tags through AllCoursePresenter in initData and, when they arrive,
 * builds one pager page per tag, titles the sliding tabs with the tag names and picks the first
 * tab shown. Every page gets the same list-order value from the intent. A load error only shows a
 * toast and leaves the pager empty.
 */
package com.client.ytkorean.netschool.ui.center.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;
import com.client.ytkorean.netschool.ui.center.contract.AllCourseContract;
import com.client.ytkorean.netschool.ui.center.fragment.AllCourseSubFragment;
import com.client.ytkorean.netschool.ui.center.presenter.AllCoursePresenter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * All courses, one tab per course type (tag) from the server, each an AllCourseSubFragment whose
 * three lists come in the order that EXTRA_POSITION gives. It opens on the tab of
 * EXTRA_PROJECT_TYPE_ID (the course centre's "more"), else on the tab at KEY_INDEX.
 */
public class AllCourseActivity extends BaseActivity<AllCoursePresenter> implements AllCourseContract.View {
    /**
     * The tag id whose tab opens first; -1 when the extra is absent.
     */
    public static final String EXTRA_PROJECT_TYPE_ID = "projectTypeId";
    public static final String EXTRA_POSITION = "position";
    /**
     * KEY_POSITION, KEY_TAB_INDEX and KEY_COURSE_TYPE alias the EXTRA_ keys, so callers using
     * either name set the same extra.
     */
    public static final String KEY_POSITION = EXTRA_POSITION;
    /**
     * Fallback tab index, used when no tag's id equals the project type id.
     */
    public static final String KEY_INDEX = "index";
    /** The earlier course centre's names: the tab's project type id, and the lists' order. */
    public static final String KEY_TAB_INDEX = EXTRA_PROJECT_TYPE_ID;
    public static final String KEY_COURSE_TYPE = EXTRA_POSITION;
    /** The page's argument that orders its three lists. */
    public static final String TAB_POSITION_KEY = "tabPosition";

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.mViewPager)
    public CustomViewPager mViewPager;
    @BindView(R.id.mTabView)
    public CustomSlidingTabLayout mTabView;
    public List<MvpBaseFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_course;
    }

    @Override
    public AllCoursePresenter createPresenter() {
        return new AllCoursePresenter(this);
    }

    @Override
    public void initView() {
        ivLeft.setOnClickListener(v -> finish());
        tvTitle.setText(R.string.all_course_title);
    }

    @Override
    public void initData() {
        presenter.getTags();
    }

    @Override
    public void showTags(AllCourseTagBean tagBean) {
        // A null or empty tag list leaves the pager without pages or tabs.
        if (tagBean.getData() == null || tagBean.getData().isEmpty()) {
            return;
        }
        int projectTypeId = getIntent().getIntExtra(EXTRA_PROJECT_TYPE_ID, -1);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        int start = getIntent().getIntExtra(KEY_INDEX, 0);
        String[] titles = new String[tagBean.getData().size()];
        for (int i = 0; i < titles.length; i++) {
            AllCourseTagBean.DataBean tag = tagBean.getData().get(i);
            fragments.add(AllCourseSubFragment.newInstance(tag.getId(), position));
            titles[i] = tag.getName();
            // A matching tag id overrides KEY_INDEX: with ids 3, 5 and 8 and a project type id of
            // 5, start becomes 1. Without the extra the id is -1, so KEY_INDEX stands unless a
            // tag's id is -1.
            if (tag.getId() == projectTypeId) {
                start = i;
            }
        }
        // The limit equals the page count, so every page stays alive once created and switching
        // tabs does not rebuild its lists.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.setPagingEnabled(true);
        mTabView.setViewPager(mViewPager, titles);
        mViewPager.setCurrentItem(start);
    }

    @Override
    public void showLoadError(String text) {
        showToast(text);
    }
}
