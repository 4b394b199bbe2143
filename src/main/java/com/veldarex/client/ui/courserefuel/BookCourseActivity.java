/*
 * Shows the user's course-refuel bookings in a pull-to-refresh list and offers routes to the
 * advanced web course and the free-booking flow. The first load and each pull send two presenter
 * requests, one for config and one for the list, and their results come back through the
 * BookCourseView callbacks. The config result replaces wxCode, which the booking dialog text reads
 * when an item's button is tapped. The list result either shows the empty view or builds header
 * rows plus course entries, and passes the server times to the adapter, whose countdowns are
 * cancelled in onDestroy.
 */
package com.veldarex.client.ui.courserefuel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.module.courserefuel.CourseRefuelCfgData;
import com.veldarex.client.module.courserefuel.CourseRefuelListData;
import com.veldarex.client.ui.courserefuel.adapter.CourseRefuelListAdapter;
import com.veldarex.client.ui.courserefuel.presenter.BookPresenter;
import com.veldarex.client.ui.web.WebViewActivity;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class BookCourseActivity extends BaseActivity<BookPresenter> implements CourseRefuelConstract.BookCourseView {

    @BindView(R.id.tv_headback)
    public TextView tvHeadback;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.pull_ref_frame)
    public PtrClassicFrameLayout ptrframe;
    @BindView(R.id.tv_book_advance)
    public TextView tvBookAdvance;
    @BindView(R.id.tv_book_free)
    public TextView tvBookFree;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;

    /**
     * Created in initRecyclerView, which initView calls; onDestroy dereferences it, so it relies
     * on initView having run.
     */
    public CourseRefuelListAdapter adapter;
    /**
     * Starts as the intent extra and is replaced by the config response's value once that arrives;
     * each dialog builds its text from whatever this holds when it opens.
     */
    public String wxCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_course;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        wxCode = getIntent().getStringExtra("wxCode");
        // startBookCourse always sets this to true; when the extra is absent it defaults to false
        // and no dialog opens.
        boolean showDialog = getIntent().getBooleanExtra("showDialog", false);
        tvTitle.setText(getString(R.string.mine_classical_course));
        ivLeft.setOnClickListener(v -> finish());
        tvBookAdvance.setOnClickListener(v -> openAdvancedCourse());
        // The free-booking path opens ReferenceBasisA and closes this screen, so backing out of
        // that flow does not return here.
        tvBookFree.setOnClickListener(v -> {
            launchActivity(ReferenceBasisA.class);
            finish();
        });
        if (showDialog) {
            // Uses the wxCode from the intent, because the config request is only sent later by
            // initPullRefresh.
            ShowPopWinowUtil.showBookDialog(BookCourseActivity.this, wxCode, R.drawable
                    .ziliao_riyu191114, "请先获取详细排课安排和地址再上课\n添加学习顾问微信 " + wxCode);
        }
        initRecyclerView();
        initPullRefresh();
    }

    public final void openAdvancedCourse() {
        String url = AppConfigUtils.getAppConfigData().getCourseRefuel().getAdvancedCourse();
        WebViewActivity.startSimple(BookCourseActivity.this, url, "定制进阶课", true, false, null, null);
    }

    public final void initPullRefresh() {
        MyCustomHeader customHeader = new MyCustomHeader(this);
        ptrframe.setHeaderView(customHeader);
        ptrframe.addPtrUIHandler(customHeader);
        ptrframe.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh starts only when the RecyclerView is scrolled to its top, so dragging
                // down in the middle of the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrframe, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                fetchCourseConfig();
                fetchCourseList();
            }
        });

        // Posting delays the first load until the frame's queued layout work has run, rather than
        // starting it inside initView.
        ptrframe.post(() -> {
            fetchCourseConfig();
            fetchCourseList();
        });
    }

    public final void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseRefuelListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        // Only child views registered by the adapter reach this listener; ids other than the two
        // cases fall through the switch and do nothing.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter1, View view, int position) -> {
            switch (view.getId()) {
                case R.id.tv_btn: {
                    ShowPopWinowUtil.showBookDialog(BookCourseActivity.this, wxCode, R.drawable
                            .ziliao_riyu191114, "请先获取详细排课安排和地址再上课\n添加学习顾问微信 " + wxCode);
                    MobclickAgent.onEvent(BookCourseActivity.this, "course_refuel_study");
                    break;
                }
                case R.id.tv_book_advance: {
                    openAdvancedCourse();
                    MobclickAgent.onEvent(BookCourseActivity.this, "course_refuel_advanced");

                    break;
                }
            }
        });
    }

    public final void fetchCourseConfig() {
        presenter.loadCourseConfig();
    }

    public final void fetchCourseList() {
        presenter.loadCourseList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Stops the adapter's countdowns before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        adapter.cancelCountDowns();
        super.onDestroy();
    }

    /**
     * Every launch through this helper asks for the booking dialog on arrival, and passes the
     * wxCode that the dialog displays.
     */
    public static void startBookCourse(BaseActivity context, String wxCode) {
        Bundle bundle = new Bundle();
        bundle.putString("wxCode", wxCode);
        bundle.putBoolean("showDialog", true);
        context.openActivityWithBundle(BookCourseActivity.class, bundle);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLoadError(String msg) {
        // Ends the refresh spinner for whichever request failed, so a pull does not stay in the
        // refreshing state after an error.
        ptrframe.refreshComplete();
        showToast(msg);
    }

    @Override
    public void onCourseListLoaded(CourseRefuelListData response) {
        ptrframe.refreshComplete();
        CourseRefuelListData.DataBean data = response.getData();
        // A null data block, a null list and an empty list all show the empty layout, and the
        // adapter's previous rows stay in place.
        if (data == null || data.getCourseRefuels() == null || data.getCourseRefuels().isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            // The local names do not match the getters: the adapter receives the start time, end
            // time and appointment time in that order, plus the type.
            long nowTime = data.getStartTime();
            long localTimeIfNotServerTime = data.getEndTime();
            long countDownEndTime = data.getAppointmentTime();
            adapter.setTimes(nowTime, localTimeIfNotServerTime, countDownEndTime, data.getType());
            List<CourseRefuelListData.DataBean.CourseRefuelsBean> courseRefuels = data.getCourseRefuels();
            List<MultiItemEntity> objectList = new ArrayList<>();
            // Compares the device clock with the appointment deadline. With a deadline of 1000 and
            // a clock of 2000, the list gets a title, an empty row and a second title before the
            // courses. At or before the deadline, it gets only the first title.
            if (System.currentTimeMillis() > countDownEndTime) {
                //当前时间已超过预约截止时间
                objectList.add(new CourseRefuelListData.DataBean.Title("我的预约"));
                objectList.add(new CourseRefuelListData.DataBean.Empty());
                objectList.add(new CourseRefuelListData.DataBean.Title("已过期"));
            } else {
                objectList.add(new CourseRefuelListData.DataBean.Title("我的预约"));
            }
            objectList.addAll(courseRefuels);
            adapter.setNewData(objectList);
        }
    }

    @Override
    public void onCourseConfigLoaded(CourseRefuelCfgData response) {
        // Without data, the previous wxCode is kept.
        if (response.getData() != null) {
            wxCode = response.getData().getWx();
        }
    }

    @Override
    public BookPresenter createPresenter() {
        return new BookPresenter(this);
    }

}
