/*
 * Shows the exclusive-course screen as swipeable tabs with one tab per project type. initData asks
 * the presenter for project types. A successful response comes back through showProjectTypes,
 * which rebuilds the page and title lists and attaches a new pager adapter and tab strip. Errors
 * from the presenter are shown as toasts.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * Hosts the project-type tabs. The pages and titles lists are index-aligned: entry i of each
 * belongs to the same project type.
 */
public class ExclusiveCourseFragment extends BaseFragment<ExclusiveCoursePresenter> implements ExclusiveCourseContract.View {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tablayout)
    public CustomSlidingTabLayout mTabView;
    @BindView(R.id.fragment_container)
    public CustomViewPager mViewPager;

    public List<MvpBaseFragment> pages = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public static ExclusiveCourseFragment newInstance() {
        return new ExclusiveCourseFragment();
    }

    @Override
    public void initData() {
        // Starts the only request this fragment issues. The tabs stay empty until showProjectTypes
        // is called with a successful response.
        mPresenter.loadProjectTypes();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exclusive_course;
    }

    @Override
    public void initView(View rootView) {

        // Pushes the title below the status bar by the bar height plus 15dp. For example, a 24px
        // bar on a density-2 screen gives a margin of 24 + 30 = 54px.
        int statusHeight = StatusBarUtil.getStatusBarHeight(mActivity);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_title.getLayoutParams();
        lp.topMargin = statusHeight + DensityUtil.dip2px(getContext(), 15);

    }
    /**
     * Builds one content page and one tab title per entry in the response, in response order.
     */
    public final void setupTabs(ProjectTypeBean projectTypeBean) {
        // Clearing first lets a repeated response replace the tabs instead of appending
        // duplicates.
        pages.clear();
        titles.clear();
        for(int i = 0; i < projectTypeBean.getData().size(); i++) {
            pages.add(ExclusiveCourseContentFragment.newInstance(projectTypeBean.getData().get(i)));
            titles.add(projectTypeBean.getData().get(i).getEduProject().getName());
        }

        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setPagingEnabled(true);
        // The cast holds because pages is created as an ArrayList and never reassigned.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), (ArrayList<MvpBaseFragment>) pages, titles));
        // The adapter must be set before linking the tab strip, so the strip can read the page
        // titles.
        mTabView.setViewPager(mViewPager);
    }


    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public ExclusiveCoursePresenter createPresenter() {
        return new ExclusiveCoursePresenter(this);
    }

    @Override
    public void showProjectTypes(ProjectTypeBean projectTypeBean) {
        setupTabs(projectTypeBean);
    }

    @Override
    public void showTeachers(TeachersListBean teachersListBean) {

    }
}
