/*
 * Drives a course center screen: a header with avatar, name and course counts, a capped list of
 * recommended courses, two tabbed interest-course sections and a tabbed open-course section. A
 * pull-to-refresh gesture, or the automatic refresh shortly after setup, asks the presenter for
 * four loads, and the results come back through the contract's show methods, which fill the
 * adapters and show or hide the sections. In each tabbed section a tag adapter picks the active
 * tab and swaps the video list of its paired content adapter, so the two adapters of a section
 * share the tab selection. Buttons either post EventBus events that switch fragments or open other
 * activities with a bundle built from the current tab selection.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.center.activity.PlayVideoActivity;
import com.client.ytkorean.netschool.ui.center.adapter.CourseInterestAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.CourseInterestTagAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.CourseOpenAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.CourseOpenTagAdapter;
import com.client.ytkorean.netschool.ui.center.contract.CourseCenterContract;
import com.client.ytkorean.netschool.ui.center.presenter.CourseCenterPresenter;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.RecommendCourseAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract view for its presenter, as the click listener for every header and "all"
 * button, and as the listener for the recommend adapter's buttons.
 */
public class CourseCenterFragment extends BaseFragment<CourseCenterPresenter> implements CourseCenterContract.View, View.OnClickListener, RecommendCourseAdapter.OnRecommendCourseButtonClickListener {
    /**
     * Used as the pull-down check target, so a refresh can start only when this scroll view is
     * scrolled to its top.
     */
    public ScrollView sv_root;
    public RoundedImageView iv_avatar;
    public TextView tv_name;
    public TextView tv_tip_1;
    public TextView tv_tip_2;
    public NestedRecyclerView rv_recommend;
    public RelativeLayout rl_interest_course;
    public RecyclerView rv_interest_course_tab;
    public RecyclerView rv_interest_course;
    public TextView tv_interest_course_en_tip_1;
    public TextView tv_interest_course_en_tip_2;
    public RelativeLayout rl_open_course;
    public TextView tv_open_course_tip_1;
    public TextView tv_open_course_tip_2;
    public RecyclerView rv_open_course_tab;
    public RecyclerView rv_open_course;
    public TextView tv_interest_course_tip_1;
    public TextView tv_interest_course_tip_2;
    public RelativeLayout rl_interest_course_en;
    public RecyclerView rv_interest_course_en_tab;
    public RecyclerView rv_interest_course_en;
    public TextView bt_agreement;
    /**
     * Ends its refresh spinner from showHomeInfo and showTipError, which are the two places a
     * refresh is marked complete here.
     */
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public RecommendCourseAdapter recommendAdapter;//推荐课程
    public CourseInterestTagAdapter interestTagAdapter;//感兴趣课程的tab适配器
    public CourseInterestAdapter interestAdapter;//感兴趣课程的适配器
    public CourseInterestTagAdapter interestEnTagAdapter;//英语感兴趣课程的tab适配器
    public CourseInterestAdapter interestEnAdapter;//英语感兴趣课程的适配器
    public CourseOpenTagAdapter openTagAdapter;//公开课的tab适配器
    public CourseOpenAdapter openAdapter;//公开课的适配器

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_center_new;
    }

    /**
     * Fires four independent loads in a row, and each result is applied by its own show method.
     * Only the home-info result and the tip error end the pull-to-refresh spinner.
     */
    public void refreshData() {
        mPresenter.loadHomeInfo();
        mPresenter.loadRecommendCourses();
        mPresenter.loadInterestCourses();
        mPresenter.loadOpenCourses();
    }

    public final void initPtrHandler() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                // Checks sv_root instead of the content view passed in, because the scroll view is
                // what actually scrolls, so pulling down mid-page scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Delays the first automatic refresh by 100 ms so the layout can attach first. The null
        // check guards against the view being torn down before the delay runs out.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    /**
     * Each tag adapter's click listener refers to its content adapter, which is assigned a few
     * lines later. This works because the listener runs only on a later tap, not during setup.
     */
    public final void initAdapters() {
        rv_recommend.setLayoutManager(new CustomLinearLayoutManager(mContext));
        recommendAdapter = new RecommendCourseAdapter(mContext, requireActivity().getSupportFragmentManager(), new ArrayList<>());
        // Passes a maximum of 10 to the recommend adapter, which limits how many recommended
        // courses it can hold.
        recommendAdapter.setMaxCount(10);
        recommendAdapter.setOnRecommendCourseButtonClickListener(this);
        rv_recommend.setAdapter(recommendAdapter);

        interestTagAdapter = new CourseInterestTagAdapter(mContext, new ArrayList<>());
        // The two interest sections use the same tag adapter class and differ here only in the
        // style value, 1 for the first section and 2 for the second.
        interestTagAdapter.setTagStyle(1);
        interestTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAuditionInterestBean.DataBean.DataSubBean subBean = (CourseAuditionInterestBean.DataBean.DataSubBean) adapter.getItem(position);
                if (subBean == null) return;
                // Marks the tapped tab as selected by its tab and id, then replaces the video row
                // with that tab's videos. The null item check stops a tap on a stale position from
                // doing anything.
                interestTagAdapter.setSelectedTab(subBean.getTab(), subBean.getId());
                interestAdapter.setNewData(subBean.getVideoBean());
            }
        });
        rv_interest_course_tab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_interest_course_tab.setAdapter(interestTagAdapter);

        interestAdapter = new CourseInterestAdapter(mContext, new ArrayList<>());
        rv_interest_course.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_interest_course.setAdapter(interestAdapter);
        interestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean bean = (CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean) adapter.getItem(position);
                if (bean == null) return;
                // Opens the class course screen with the video's id and its lesson id, as returned
                // by getLeessonId.
                ClassesCourseActivity.start(CourseCenterFragment.this.getActivity(), bean.getId(), bean.getLeessonId());
            }
        });

        interestEnTagAdapter = new CourseInterestTagAdapter(mContext, new ArrayList<>());
        interestEnTagAdapter.setTagStyle(2);
        interestEnTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAuditionInterestBean.DataBean.DataSubBean subBean = (CourseAuditionInterestBean.DataBean.DataSubBean) adapter.getItem(position);
                if (subBean == null) return;
                interestEnTagAdapter.setSelectedTab(subBean.getTab(), subBean.getId());
                // Does the same as the first interest section's tab click, but works only on the
                // second section's adapters.
                interestEnAdapter.setNewData(subBean.getVideoBean());
            }
        });
        rv_interest_course_en_tab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_interest_course_en_tab.setAdapter(interestEnTagAdapter);

        interestEnAdapter = new CourseInterestAdapter(mContext, new ArrayList<>());
        interestEnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean bean = (CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean) adapter.getItem(position);
                if (bean == null) return;
                ClassesCourseActivity.start(CourseCenterFragment.this.getActivity(), bean.getId(), bean.getLeessonId());
            }
        });
        rv_interest_course_en.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_interest_course_en.setAdapter(interestEnAdapter);

        openTagAdapter = new CourseOpenTagAdapter(mContext, new ArrayList<>());
        openTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAuditionOpenBean.DataBean.DataSubBean subBean = (CourseAuditionOpenBean.DataBean.DataSubBean) adapter.getItem(position);
                if (subBean == null) return;
                openTagAdapter.setSelectedTab(subBean.getTab(), subBean.getId());
                openAdapter.setNewData(subBean.getVideoBean());
            }
        });
        rv_open_course_tab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_open_course_tab.setAdapter(openTagAdapter);

        openAdapter = new CourseOpenAdapter(mContext, new ArrayList<>());
        openAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean bean = (CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean) adapter.getItem(position);
                if (bean == null) return;
                // Open-course videos play directly: the title and the video URL go into the bundle
                // under the keys PlayVideoActivity reads, rather than opening the class course
                // screen.
                Bundle bundle = new Bundle();
                bundle.putString(PlayVideoActivity.KEY_TITLE, bean.getTitle());
                bundle.putString(PlayVideoActivity.KEY_VIDEO_URL, bean.getVideoUrl());
                CourseCenterFragment.this.openActivity(PlayVideoActivity.class, bundle);
            }
        });
        rv_open_course.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_open_course.setAdapter(openAdapter);
    }

    public void setAgreementText() {
        // Both checks let this run safely when the view is unbound or the fragment is detached
        // from its context.
        if (bt_agreement != null && mContext != null) {
            bt_agreement.setText(R.string.course_center_agreement_download);
        }
    }

    @Override
    public void showLoadError(String msg) {
        showToast(msg);
    }

    @Override
    public void openAllCourses(int type) {
        // Always sends course type 0 and uses the caller's type only as the starting tab index.
        // For example, openAllCourses(2) opens AllCourseActivity on tab 2 with course type 0.
        Bundle bundle = new Bundle();
        bundle.putInt(AllCourseActivity.KEY_TAB_INDEX, type);
        bundle.putInt(AllCourseActivity.KEY_COURSE_TYPE, 0);
        openActivity(AllCourseActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent event) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_go) {
            // Posts fragment switch events for a host to handle: bt_go sends index 0 with the
            // extra flag set to true, and the 1v1 button sends index 1.
            EventBus.getDefault().post(new SwitchFragmentEvent(0, true));

        } else if (id == R.id.bt_1v1_subscribe) {
            EventBus.getDefault().post(new SwitchFragmentEvent(1));

        } else if (id == R.id.bt_agreement) {
            if (mContext == null) return;
            // Opens ContractsActivity only after write-external-storage permission is granted. If
            // it is denied, a toast explains that the feature cannot work without storage
            // permission.
            PermissionHelper.runOnPermissionGranted(getActivity(), () -> openActivity(ContractsActivity.class), () -> showToast("内存卡存储权限被拒绝，该功能无法正常使用"), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else if (id == R.id.bt_interest_course_all) {
            Bundle bundle1 = new Bundle();
            // The "all" buttons pass the selected tab index from their own section's tag adapter.
            // Both interest sections send course type 1 and the open section sends 2, so
            // AllCourseActivity opens on the matching list and tab.
            bundle1.putInt(AllCourseActivity.KEY_TAB_INDEX, interestTagAdapter.getSelectedIndex());
            bundle1.putInt(AllCourseActivity.KEY_COURSE_TYPE, 1);
            openActivity(AllCourseActivity.class, bundle1);

        } else if (id == R.id.bt_interest_course_en_all) {
            Bundle bundle2 = new Bundle();
            bundle2.putInt(AllCourseActivity.KEY_TAB_INDEX, interestEnTagAdapter.getSelectedIndex());
            bundle2.putInt(AllCourseActivity.KEY_COURSE_TYPE, 1);
            openActivity(AllCourseActivity.class, bundle2);

        } else if (id == R.id.bt_open_course_all) {
            Bundle bundle3 = new Bundle();
            bundle3.putInt(AllCourseActivity.KEY_TAB_INDEX, openTagAdapter.getSelectedIndex());
            bundle3.putInt(AllCourseActivity.KEY_COURSE_TYPE, 2);
            openActivity(AllCourseActivity.class, bundle3);

        }
    }

    @Override
    public void showSubError(String msg) {
        showToast(msg);
    }

    @Override
    public void showTipError(String msg) {
        // Only stops the refresh spinner and shows no message, unlike the other error callbacks,
        // which toast.
        mPtrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void showFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void initView(View view) {
        int height = StatusBarUtil.getStatusBarHeight(mActivity);
        // Pushes content below the status bar plus a 9 dp gap. For example, a 72 px status bar at
        // density 3 gives a top padding of 72 + 27 = 99 px.
        mPtrClassicFrameLayout.setPadding(0, height + DensityUtil.dip2px(getContext(), 9), 0, 0);
        // Adapters are created before the refresh handler is set up, because the automatic refresh
        // it schedules fills these adapters. bt_agreement and the other view fields must already
        // be bound here, since they are used without a lookup.
        initAdapters();
        initPtrHandler();

        view.findViewById(R.id.bt_go).setOnClickListener(this);
        view.findViewById(R.id.bt_1v1_subscribe).setOnClickListener(this);
        bt_agreement.setOnClickListener(this);
        view.findViewById(R.id.bt_interest_course_all).setOnClickListener(this);
        view.findViewById(R.id.bt_interest_course_en_all).setOnClickListener(this);
        view.findViewById(R.id.bt_open_course_all).setOnClickListener(this);

        setAgreementText();
    }

    @Override
    public CourseCenterPresenter createPresenter() {
        return new CourseCenterPresenter(this);
    }

    @Override
    public void showHomeInfo(HomeInfoBean info) {
        // Completes the refresh before the null-data check, so the spinner stops even when the
        // response has no data.
        mPtrClassicFrameLayout.refreshComplete();
        if (info.getData() == null) return;
        // The avatar and nickname are updated only when non-empty, so a blank value keeps whatever
        // is already shown.
        if (!TextUtils.isEmpty(info.getData().getIcon())) {
            ImageLoader.getInstance().loadCircleImage(iv_avatar, info.getData().getIcon());
        }
        if (!TextUtils.isEmpty(info.getData().getNickName())) {
            tv_name.setText(info.getData().getNickName());
        }
        // Fills the formatted tip strings with numbers: course count in the first, and
        // started-course and one-to-one counts in the second.
        tv_tip_1.setText(getString(R.string.course_center_tip_1, info.getData().getCourseNum()));
        tv_tip_2.setText(getString(R.string.course_center_tip_2, info.getData().getStartCourseNum(), info.getData().getOneToOneNum()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showProjectTypes(ProjectTypeBean projectTypeBean) {

    }

    @Override
    public void showRecommend(CourseRecommendBean bean) {
        // A null or empty result returns early, so the recommend list keeps its previous items
        // instead of being cleared.
        if (bean.getData() == null || bean.getData().size() <= 0) return;
        recommendAdapter.setNewData(bean.getData());
    }

    @Override
    public void showAuditionInterest(CourseAuditionInterestBean bean) {
        // A null or empty result hides both interest sections at once.
        if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
            rl_interest_course.setVisibility(View.GONE);
            rl_interest_course_en.setVisibility(View.GONE);
            return;
        }
        // Entry 0 feeds the first section, and its sub list is expected to be non-empty since
        // element 0 is read directly to preselect the first tab and its videos.
        CourseAuditionInterestBean.DataBean dataBean = bean.getData().get(0);
        rl_interest_course.setVisibility(View.VISIBLE);
        tv_interest_course_tip_1.setText(dataBean.getTitle());
        tv_interest_course_tip_2.setText(dataBean.getSubTitle());
        interestTagAdapter.setNewData(bean.getData().get(0).getSubBean());
        interestTagAdapter.setSelectedTab(bean.getData().get(0).getSubBean().get(0).getTab(), bean.getData().get(0).getSubBean().get(0).getId());
        interestAdapter.setNewData(bean.getData().get(0).getSubBean().get(0).getVideoBean());
        // The second section is made visible and filled only when at least two entries arrive.
        // With exactly one entry, this block is skipped and its visibility is not set here.
        if (bean.getData().size() > 1) {
            rl_interest_course_en.setVisibility(View.VISIBLE);
            CourseAuditionInterestBean.DataBean dataBean1 = bean.getData().get(1);
            tv_interest_course_en_tip_1.setText(dataBean1.getTitle());
            tv_interest_course_en_tip_2.setText(dataBean1.getSubTitle());
            interestEnTagAdapter.setNewData(bean.getData().get(1).getSubBean());
            interestEnTagAdapter.setSelectedTab(bean.getData().get(1).getSubBean().get(0).getTab(), bean.getData().get(1).getSubBean().get(0).getId());
            interestEnAdapter.setNewData(bean.getData().get(1).getSubBean().get(0).getVideoBean());
        }
    }

    @Override
    public void showAuditionOpen(CourseAuditionOpenBean bean) {
        // A null result, null data or an empty sub list hides the open course section. Otherwise
        // the first sub item sets the selected tab and its video list.
        if (bean == null || bean.getData() == null || bean.getData().getSubBean() == null || bean.getData().getSubBean().size() <= 0) {
            rl_open_course.setVisibility(View.GONE);
            return;
        }
        rl_open_course.setVisibility(View.VISIBLE);
        tv_open_course_tip_1.setText(bean.getData().getTitle());
        tv_open_course_tip_2.setText(bean.getData().getSubTitle());
        // Shows the tab row and preselects the first tab's videos, in the same way the interest
        // sections are filled.
        openTagAdapter.setNewData(bean.getData().getSubBean());
        openTagAdapter.setSelectedTab(bean.getData().getSubBean().get(0).getTab(), bean.getData().getSubBean().get(0).getId());
        openAdapter.setNewData(bean.getData().getSubBean().get(0).getVideoBean());
    }

    @Override
    public void showCourseList(CourseListBean listBean) {
    }

    @Override
    public void onError(String msg) {
    }
}
