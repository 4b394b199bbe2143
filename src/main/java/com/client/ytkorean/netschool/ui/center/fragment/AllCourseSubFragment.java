/*
 * Shows one tab of the all-course screen as three titled slots for learning, interest and open
 * courses, each list hidden when it comes back empty. newInstance stores the request type and tab
 * position as arguments. initView reads them, attaches the adapters in a tab-dependent order and
 * schedules an automatic pull-to-refresh whose handler runs loadData. loadData asks the presenter
 * for the three lists, and results come back through the contract's show callbacks. Each callback
 * must map its list to the same slot that initAdapters chose.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.center.adapter.AllCourseInterestAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.AllCourseLearnAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.AllCourseOpenAdapter;
import com.client.ytkorean.netschool.ui.center.contract.AllCourseSubContract;
import com.client.ytkorean.netschool.ui.center.presenter.AllCourseSubPresenter;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import butterknife.BindView;

public class AllCourseSubFragment extends BaseFragment<AllCourseSubPresenter> implements AllCourseSubContract.View {
    /**
     * Selects the slot order. It is read in initView and reused by every show callback, so it must
     * not change after initAdapters has run.
     */
    public int tabPosition = 0;
    @BindView(R.id.mPtrClassicFrameLayout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.sv_root)
    public ScrollView sv_root;
    @BindView(R.id.tv_1)
    public TextView tv_1;
    @BindView(R.id.tv_2)
    public TextView tv_2;
    @BindView(R.id.tv_3)
    public TextView tv_3;
    /**
     * Request type, passed unchanged to all three presenter requests in loadData.
     */
    public int type;
    @BindView(R.id.rv_course_all_1)
    public RecyclerView rv_course_all_1;
    @BindView(R.id.rv_course_all_2)
    public RecyclerView rv_course_all_2;
    @BindView(R.id.rv_course_all_3)
    public RecyclerView rv_course_all_3;

    /**
     * Containers for slots 1 to 3; the show callbacks set them to VISIBLE or GONE depending on
     * whether their list has data.
     */
    @BindView(R.id.rl_course_all_1)
    public RelativeLayout rl_course_all_1;
    @BindView(R.id.rl_course_all_2)
    public RelativeLayout rl_course_all_2;
    @BindView(R.id.rl_course_all_3)
    public RelativeLayout rl_course_all_3;
    public AllCourseOpenAdapter openAdapter;
    public AllCourseLearnAdapter learnAdapter;
    public AllCourseInterestAdapter interestAdapter;

    /**
     * Single-column grid for open courses. The learn and interest lists get their own layout
     * managers inside initAdapters.
     */
    public GridLayoutManager openLayoutManager;
    /**
     * Prefixed with the class name so the key stays distinct from other argument keys in the same
     * Bundle.
     */
    public static final String TYPE_ARG_KEY = "type_" + AllCourseSubFragment.class.getName();


    /**
     * @param type         传给各列表请求的类型
     * @param tabPosition  决定三个列表的顺序：0：学习中在前，1：兴趣在前，2：开课在前
     */
    public static AllCourseSubFragment newInstance(int type, int tabPosition) {
        Bundle args = new Bundle();
        args.putInt(AllCourseActivity.TAB_POSITION_KEY,tabPosition);
        args.putInt(AllCourseSubFragment.TYPE_ARG_KEY,type);
        AllCourseSubFragment fragment = new AllCourseSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_course_sub;
    }

    @Override
    public AllCourseSubPresenter createPresenter() {
        return new AllCourseSubPresenter(this);
    }

    @Override
    public void initData() {

    }
    @Override
    public void initView(View view) {
        // Arguments are read before initAdapters because its switch depends on tabPosition.
        // Without arguments both fields stay 0, which gives the learning-first order.
        if (getArguments() != null) {
            tabPosition = getArguments().getInt(AllCourseActivity.TAB_POSITION_KEY);
            type = getArguments().getInt(AllCourseSubFragment.TYPE_ARG_KEY);
        }
        initAdapters();
        // Runs last so the scheduled auto-refresh fires only after the adapters are attached.
        initPtrHandler();
    }

    /**
     * Sends the three requests back to back without waiting, and each result updates its own slot
     * independently. Of these results, only the open-course one ends the refresh animation; a
     * refresh error also ends it.
     */
    public final void loadData(){
        presenter.getLearnCourses(type);
        presenter.getInterestCourses(type);
        presenter.getOpenCourses(type);
    }

    public final void initPtrHandler() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests sv_root instead of the passed content view, so a pull starts only when the
                // scroll view is already at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reload(AllCourseSubFragment.this);
            }
        });

        // initData is empty, so this delayed auto-refresh is what first triggers onRefreshBegin
        // and therefore loadData. The null check covers the bound view being cleared before the
        // 100 ms delay ends.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    /**
     * Only forwards to loadData on the given fragment; onRefreshBegin calls it with the enclosing
     * instance.
     */
    public static void reload(AllCourseSubFragment fragment){
        fragment.loadData();
    }

    public final void initAdapters() {
        learnAdapter = new AllCourseLearnAdapter(context,new ArrayList<>());
        //点击课程，跳转至ClassesCourseActivity
        learnAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A missing item at the clicked position is ignored instead of opening
            // ClassesCourseActivity; the interest list below follows the same rule.
            AllCourseLearnBean.DataBean dataBean = (AllCourseLearnBean.DataBean) adapter.getItem(position);
            if (dataBean == null) {
                return;
            }
            ClassesCourseActivity.start(getActivity(), dataBean.getId(), dataBean.getLeessonId());
        });

        interestAdapter = new AllCourseInterestAdapter(context,new ArrayList<>());
        interestAdapter.setOnItemClickListener((adapter, view, position) -> {
            AllCourseInterestBean.DataBean dataBean = (AllCourseInterestBean.DataBean) adapter.getItem(position);
            if (dataBean == null) {
                return;
            }
            ClassesCourseActivity.start(getActivity(), dataBean.getId(), dataBean.getLeessonId());
        });

        openAdapter = new AllCourseOpenAdapter(context, new ArrayList<>());
        // The layout manager travels with its list: learn uses CustomLinearLayoutManager, interest
        // a two-column grid and open this single-column grid, whichever slot the tab assigns.
        openLayoutManager = new GridLayoutManager(getContext(), 1);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Slot order by tabPosition: 0 gives learn, interest, open; 1 gives interest, learn, open;
        // 2 gives open, interest, learn. Any other value attaches no adapters. The switches in the
        // three show callbacks mirror this table, so change them together.
        switch (tabPosition) {
            case 0: {
                rv_course_all_1.setAdapter(learnAdapter);
                rv_course_all_1.setLayoutManager(linearLayoutManager);
                tv_1.setText(R.string.course_all_learn);

                rv_course_all_2.setAdapter(interestAdapter);
                rv_course_all_2.setLayoutManager(gridLayoutManager);
                tv_2.setText(R.string.course_all_interest);

                rv_course_all_3.setAdapter(openAdapter);
                rv_course_all_3.setLayoutManager(openLayoutManager);
                tv_3.setText(R.string.course_all_open);
                break;
            }
            case 1: {
                rv_course_all_1.setAdapter(interestAdapter);
                rv_course_all_1.setLayoutManager(gridLayoutManager);
                tv_1.setText(R.string.course_all_interest);

                rv_course_all_2.setAdapter(learnAdapter);
                rv_course_all_2.setLayoutManager(linearLayoutManager);
                tv_2.setText(R.string.course_all_learn);

                rv_course_all_3.setAdapter(openAdapter);
                rv_course_all_3.setLayoutManager(openLayoutManager);
                tv_3.setText(R.string.course_all_open);
                break;
            }
            case 2: {
                rv_course_all_1.setAdapter(openAdapter);
                rv_course_all_1.setLayoutManager(openLayoutManager);
                tv_1.setText(R.string.course_all_open);

                rv_course_all_2.setAdapter(interestAdapter);
                rv_course_all_2.setLayoutManager(gridLayoutManager);
                tv_2.setText(R.string.course_all_interest);

                rv_course_all_3.setAdapter(learnAdapter);
                rv_course_all_3.setLayoutManager(linearLayoutManager);
                tv_3.setText(R.string.course_all_learn);
                break;
            }
        }

    }

    @Override
    public void showOpenCourses(AllCourseOpenBean openBean) {
        // Stops all video players before the open-course list is replaced.
        Jzvd.releaseAllVideos();
        // Of the three data callbacks, only this one ends the refresh animation, so the indicator
        // stays until the open-course result arrives.
        mPtrClassicFrameLayout.refreshComplete();
        int visibility = View.GONE;
        // Null or empty data hides the slot but keeps the adapter's previous items. For example, a
        // refresh returning zero open courses after five hides the slot, while the adapter still
        // holds the five.
        if (openBean != null && openBean.getData() != null && openBean.getData().size()>0){
            openAdapter.setNewData(openBean.getData());
            visibility = View.VISIBLE;
        }

        // Open courses sit in slot 3 for tabs 0 and 1 and in slot 1 for tab 2, matching
        // initAdapters.
        switch (tabPosition) {
            case 0: {
                rl_course_all_3.setVisibility(visibility);
                break;
            }
            case 1: {
                rl_course_all_3.setVisibility(visibility);
                break;
            }
            case 2: {
                rl_course_all_1.setVisibility(visibility);
                break;
            }
        }
    }

    @Override
    public void showLearnCourses(AllCourseLearnBean learnBean) {
        int visibility = View.GONE;
        if (learnBean != null && learnBean.getData() != null && learnBean.getData().size()>0){
            learnAdapter.setNewData(learnBean.getData());
            visibility = View.VISIBLE;
        }

        // Learning courses sit in slot 1 for tab 0, slot 2 for tab 1 and slot 3 for tab 2.
        switch (tabPosition) {
            case 0: {
                rl_course_all_1.setVisibility(visibility);
                break;
            }
            case 1: {
                rl_course_all_2.setVisibility(visibility);
                break;
            }
            case 2: {
                rl_course_all_3.setVisibility(visibility);
                break;
            }
        }
    }

    @Override
    public void showInterestCourses(AllCourseInterestBean interestBean) {
        int visibility = View.GONE;
        if (interestBean != null && interestBean.getData() != null && interestBean.getData().size() > 0){
            interestAdapter.setNewData(interestBean.getData());
            visibility = View.VISIBLE;
        }

        // Interest courses sit in slot 2 for tabs 0 and 2 and in slot 1 for tab 1.
        switch (tabPosition) {
            case 0: {
                rl_course_all_2.setVisibility(visibility);
                break;
            }
            case 1: {
                rl_course_all_1.setVisibility(visibility);
                break;
            }
            case 2: {
                rl_course_all_2.setVisibility(visibility);
                break;
            }
        }
    }

    @Override
    public void showRefreshError(String text) {
        // Ends the refresh animation as well as showing the message. showWarning and showNetError
        // below only show their message and do not end the refresh themselves.
        mPtrClassicFrameLayout.refreshComplete();
        showToast(text);
    }

    @Override
    public void showWarning(String text) {
        showToast(text);
    }

    @Override
    public void showNetError(String text) {
        showToast(text);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the fragment pauses and clears the static MyJzvdStd.isPlaying flag
        // along with it.
        Jzvd.releaseAllVideos();
        MyJzvdStd.isPlaying = false;
    }
}
