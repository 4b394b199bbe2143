/*
 * Runs the course center screen. It has a header with the user's avatar, name and course counts,
 * several action buttons, and a tab strip over a pager holding one CourseDetailFragment per
 * project type. initData calls refreshData, which asks the presenter for the home info and the
 * project types; showHomeInfo fills the header and showProjectTypes builds the tabs and pages. The
 * child pages call isStickyTop to decide whether they may start a pull refresh. Button taps either
 * post a SwitchFragmentEvent on EventBus or launch an activity, and the agreement button's label
 * and action both follow Constants.User.orderStatus.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.center.contract.CourseCenterContract;
import com.client.ytkorean.netschool.ui.center.presenter.CourseCenterPresenter;
import com.client.ytkorean.netschool.ui.my.adapter.RecommendCourseAdapter;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程中心
 */
public class NewCourseCenterFragment extends BaseFragment<CourseCenterPresenter> implements CourseCenterContract.View, View.OnClickListener, RecommendCourseAdapter.OnRecommendCourseButtonClickListener {
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.ll_top_left)
    public RelativeLayout llTopLeft;
    @BindView(R.id.iv_avatar)
    public RoundedImageView ivAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_tip1)
    public TextView tvTip1;
    @BindView(R.id.tv_tip2)
    public TextView tvTip2;
    @BindView(R.id.bt_go)
    public TextView btGo;
    @BindView(R.id.bt1v1_subscribe)
    public TextView bt1v1Subscribe;
    @BindView(R.id.bt_agreement)
    public TextView btAgreement;

    /**
     * Pages of the pager, in the same order as titles; onClick looks up the current page here by
     * pager index.
     */
    public List<MvpBaseFragment> fragments = new ArrayList<>();
    @BindView(R.id.mStickyNestedScrollLayout)
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    @BindView(R.id.mViewPager)
    public CustomViewPager mViewPager;
    @BindView(R.id.mTableLayout)
    public CustomSlidingTabLayout mTableLayout;
    public String[] titles;

    public static NewCourseCenterFragment newInstance() {
        return new NewCourseCenterFragment();
    }

    @Override
    public CourseCenterPresenter createPresenter() {
        return new CourseCenterPresenter(this);
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_center_new;
    }

    /**
     * Returns true when the layout is not bound, so child pages are not blocked from refreshing
     * before this view exists.
     */
    public boolean isStickyTop() {
        if (mStickyNestedScrollLayout != null) {
            return mStickyNestedScrollLayout.isAtTop();
        }
        return true;
    }

    public void refreshData() {
        presenter.loadHomeInfo();
        presenter.loadProjectTypes();
    }

    public void updateAgreementButton() {
        // Only touches the button while the view is bound and the fragment is attached.
        // orderStatus 1 shows the my-order label, and any other value shows the agreement-download
        // label, which matches what onClick does for this button.
        if (btAgreement != null && getHost() != null) {
            if (Constants.User.orderStatus == 1) {
                btAgreement.setText(R.string.my_order);
            } else {
                btAgreement.setText(R.string.course_center_agreement_download);
            }
        }
    }

    @Override
    public void showLoadError(String msg) {
        showToast(msg);
    }

    @Override
    public void showTipError(String msg) {

    }

    @Override
    public void showSubError(String msg) {
        showToast(msg);
    }

    @Override
    public void showFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void initView(View view) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        // Pushes the content below the status bar, plus 9 dp. For example, a 72 px status bar on a
        // density-3 screen gives a top padding of 72 + 27 = 99 px.
        mStickyNestedScrollLayout.setPadding(0, statusBarHeight + DensityUtil.dip2px(getContext(), 9.0F), 0, 0);

        view.findViewById(R.id.bt_go).setOnClickListener(this);
        view.findViewById(R.id.bt_1v1_subscribe).setOnClickListener(this);
        view.findViewById(R.id.bt_more).setOnClickListener(this);
        // The other buttons are looked up by id here, while this one uses its bound field.
        // onClick dispatches on the view ids.
        btAgreement.setOnClickListener(this);
        updateAgreementButton();
    }

    @Override
    public void showHomeInfo(HomeInfoBean infoBean) {
        // The icon and nickname are replaced only when non-empty, so earlier values stay on
        // screen; the two tip lines are always rewritten from the counts through the formatted
        // string resources.
        if (infoBean.getData() != null) {
            if (!TextUtils.isEmpty(infoBean.getData().getIcon())) {
                ImageLoader.getInstance().loadCircleImage(ivAvatar, infoBean.getData().getIcon());
            }
            if (!TextUtils.isEmpty(infoBean.getData().getNickName())) {
                tvName.setText(infoBean.getData().getNickName());
            }
            tvTip1.setText(getString(R.string.course_center_tip_1, infoBean.getData().getCourseNum()));
            tvTip2.setText(getString(R.string.course_center_tip_2, infoBean.getData().getStartCourseNum(), infoBean.getData().getOneToOneNum()));
        }
    }

    @Override
    public void showProjectTypes(ProjectTypeBean projectTypeBean) {
        if (projectTypeBean != null && projectTypeBean.getData() != null) {
            setupTabs(projectTypeBean);
        }
    }

    @Override
    public void showAuditionInterest(CourseAuditionInterestBean bean) {

    }

    @Override
    public void showAuditionOpen(CourseAuditionOpenBean bean) {

    }

    @Override
    public void showRecommend(CourseRecommendBean bean) {

    }

    @Override
    public void showCourseList(CourseListBean bean) {

    }

    @Override
    public void onError(String error) {

    }

    public final void setupTabs(ProjectTypeBean projectTypeBean) {
        // Page i, title i and tab i all come from entry i of the data, so a pager index maps
        // straight into fragments. For example, three project types give three pages and three
        // titles.
        titles = new String[projectTypeBean.getData().size()];
        for (int i = 0; i < projectTypeBean.getData().size(); i++) {
            fragments.add(CourseDetailFragment.newInstance(projectTypeBean.getData().get(i).getEduProject().getId()));
            titles[i] = projectTypeBean.getData().get(i).getEduProject().getName();
        }
        // With no project types, no adapter is set and the pager stays empty.
        if (fragments.size() > 0) {
            MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), (ArrayList) fragments);
            // A limit equal to the page count keeps every page alive, so each child is created up
            // front, runs its own auto-refresh and keeps its list while the user switches tabs.
            mViewPager.setOffscreenPageLimit(fragments.size());
            mViewPager.setAdapter(adapter);
            mViewPager.setPagingEnabled(true);
            mTableLayout.setViewPager(mViewPager, titles);
        }
    }

    @Override
    public void onMoreClick(int projectTypeId) {
        Bundle bundle = new Bundle();
        bundle.putInt(AllCourseActivity.EXTRA_PROJECT_TYPE_ID, projectTypeId);
        bundle.putInt(AllCourseActivity.EXTRA_POSITION, 0);
        launchActivity(AllCourseActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_go) {
            EventBus.getDefault().post(new SwitchFragmentEvent(0, true));
        } else if (id == R.id.bt_1v1_subscribe) {
            EventBus.getDefault().post(new SwitchFragmentEvent(1));
        } else if (id == R.id.bt_more && !fragments.isEmpty()) {
            // "More" opens all courses of the project on the current tab.
            onMoreClick(((CourseDetailFragment) fragments.get(mViewPager.getCurrentItem())).courseId);
        } else if (id == R.id.bt_agreement) {
            // Ignores the tap if the fragment is detached, since launching an activity needs a
            // host.
            if (getHost() == null) {
                return;
            }
            if (Constants.User.orderStatus == 1) {
                launchActivity(MyOrderActivity.class);
            } else {
                EventBus.getDefault().post(new SwitchFragmentEvent(0, false, true));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases video players when this screen is destroyed; onHiddenChanged does the same each
        // time it is hidden.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Jzvd.releaseAllVideos();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent event) {
    }
}
