/*
 * Shows the course list of one project as a pull-to-refresh RecyclerView, one per tab of
 * NewCourseCenterFragment. initView reads the project id from the arguments, wires the refresh
 * handler and schedules an automatic refresh, whose onRefreshBegin asks the presenter for that
 * project's courses. showCourseList flattens the reply into the shared items list that the adapter
 * shows, and both it and onError end the refresh. Pulling down is only allowed while the parent's
 * sticky layout is at its top.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.CourseTitleBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.module.my.NewInterestCourseBean;
import com.client.ytkorean.netschool.ui.center.adapter.CourseDetailAdapter;
import com.client.ytkorean.netschool.ui.center.contract.CourseCenterContract;
import com.client.ytkorean.netschool.ui.center.presenter.CourseCenterPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 按照项目课程显示课程明细
 */

public class CourseDetailFragment extends BaseFragment<CourseCenterPresenter> implements CourseCenterContract.View {
    @BindView(R.id.mRecycleView)
    public RecyclerView mRecycleView;
    @BindView(R.id.mPtrFrame)
    public PtrClassicFrameLayout mPtrFrame;

    /**
     * Owned by this fragment and handed to the adapter in initRecyclerView; showCourseList
     * rebuilds it in place instead of replacing it.
     */
    public List<MultiItemEntity> items = new ArrayList<>();
    public CourseDetailAdapter adapter;
    /**
     * Project id sent to loadCourseList; the parent also reads it to open the matching all-course
     * screen. It stays 0 if the "id" argument is missing.
     */
    public int courseId;

    /**
     * Stores the id under the "id" key, the same key initView reads back.
     */
    public static CourseDetailFragment newInstance(int courseId) {
        Bundle args = new Bundle();
        args.putInt("id", courseId);
        CourseDetailFragment fragment = new CourseDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_detail;
    }

    @Override
    public void initView(View view) {
        courseId = getArguments().getInt("id", 0);
        initPtrFrame();
        initRecyclerView();
    }

    public final void initPtrFrame() {
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                // Both conditions must hold: the list must be scrolled to its top, and when
                // nested, the parent's sticky layout must be at its top too, so a pull scrolls the
                // parent first. The cast requires the parent to be a NewCourseCenterFragment.
                boolean can = PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecycleView, footer);
                return (getParentFragment() == null || ((NewCourseCenterFragment) getParentFragment()).isStickyTop()) && can;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadCourseList(courseId);
            }
        });
        // Delayed by 100 ms so the layout is in place before the refresh starts; the null check
        // skips it if the bound view was cleared in the meantime.
        mPtrFrame.postDelayed(() -> {
            if (mPtrFrame != null) {
                mPtrFrame.autoRefresh();
            }
        }, 100);
    }

    public final void initRecyclerView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CourseDetailAdapter(items);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_10);
        // Stops a second decoration from being stacked, which would double the gaps if this runs
        // again on the same RecyclerView.
        if (mRecycleView.getItemDecorationCount() == 0) {
            mRecycleView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        }
        mRecycleView.setAdapter(adapter);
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
    public void initData() {

    }

    @Override
    public CourseCenterPresenter createPresenter() {
        return new CourseCenterPresenter(this);
    }

    /**
     * Stops video playback whenever this page is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void showHomeInfo(HomeInfoBean infoBean) {

    }

    @Override
    public void showProjectTypes(ProjectTypeBean projectTypeBean) {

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

    /**
     * Builds rows in a fixed order: the commodity course, then a title row plus one row wrapping
     * all interest courses, then a title row and each open course. For example, all parts present
     * with two open courses gives six rows. A null bean or null data leaves the list empty.
     */
    @Override
    public void showCourseList(CourseListBean bean) {
        items.clear();
        if (bean != null && bean.getData() != null) {
            if (bean.getData().getCommodityCourse() != null) {
                items.add(bean.getData().getCommodityCourse());
            }
            if (bean.getData().getInterestCourses() != null) {
                items.add(new CourseTitleBean("兴趣课", "随主课赠送，还能自由免费选修"));
                items.add(new NewInterestCourseBean(bean.getData().getInterestCourses()));
            }
            if (bean.getData().getCourseOpens() != null) {
                items.add(new CourseTitleBean("体验公开课", "听听羊驼老师怎么教"));
                items.addAll(bean.getData().getCourseOpens());
            }
        }
        // The adapter holds this same list, so it is told of every change, an emptied list too.
        adapter.setNewData(items);
        mPtrFrame.refreshComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent event) {
    }

    /**
     * Item间距
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * Each row gets a side gap and a top gap of spacing. The first row gets 1.5 times the top
         * gap, and the last row gets a bottom gap of twice spacing. With spacing 30 px: the first
         * row's top is 45, the others' top is 30 and the last row's bottom is 60; a single row
         * gets both. Integer division rounds down, so a spacing of 25 gives a top of 37.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = spacing * 3 / 2;
            } else {
                outRect.top = spacing;
            }
            outRect.left = spacing;
            outRect.right = spacing;
            if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = spacing * 2;
            }
        }
    }

    /**
     * Ends the pull animation on failure, as showCourseList does on success.
     */
    @Override
    public void onError(String error) {
        showToast(error);
        mPtrFrame.refreshComplete();
    }
}
