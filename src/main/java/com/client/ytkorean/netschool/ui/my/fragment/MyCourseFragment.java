/*
 * Builds the user's personal course page: a profile header with study stats, the user's class
 * courses, one-to-one lessons, contract notices, recommended courses, an unpaid-order marker and a
 * payment banner driven by mStag views. initView lays out the header, creates the adapters and
 * starts the first load. loadData fires seven presenter requests, and the presenter answers
 * through the show* callbacks, which fill adapters and toggle visibility. selectedOneByOneBean and
 * the lazily built currencyDialog carry the lesson-cancel flow. Both lesson callbacks write the
 * earliest upcoming start time into DataPreferences, and EventBus events let the page switch tabs,
 * start timers and chain guides.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.AddOrderEvent;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.event.ShowGuideViewEvent;
import com.client.ytkorean.netschool.event.StartMyCourseTimerEvent;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.AllMyCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.AllMyOneByOneCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.NetSchoolFeedBackActivity;
import com.client.ytkorean.netschool.ui.my.activity.NetSchoolUserInfoActivity;
import com.client.ytkorean.netschool.ui.my.activity.SettingActivity;
import com.client.ytkorean.netschool.ui.my.adapter.ContractListAdapter;
import com.client.ytkorean.netschool.ui.my.adapter.MyCourseAdapter;
import com.client.ytkorean.netschool.ui.my.adapter.OneByOneCourseAdapter;
import com.client.ytkorean.netschool.ui.my.adapter.RecommendCourseAdapter;
import com.client.ytkorean.netschool.ui.my.contract.MyCourseContract;
import com.client.ytkorean.netschool.ui.my.presenter.MyCoursePresenter;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.client.ytkorean.netschool.widget.component.TwoComponent;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

import butterknife.BindView;

/**
 * Acts as the presenter's view contract, as the click listener for the three lesson and
 * recommendation adapters, and as the click handler for header and menu buttons, all routed
 * through this one object.
 */
public class MyCourseFragment extends BaseFragment<MyCoursePresenter> implements MyCourseContract.View,
        MyCourseAdapter.OnMyCourseButtonClickListener, View.OnClickListener,
        RecommendCourseAdapter.OnRecommendCourseButtonClickListener, OneByOneCourseAdapter.On1v1CourseButtonClickListener {

    /**
     * The BindView fields are bound by id to views of the fragment_my_course layout, and initView
     * relies on them already being set.
     */
    @BindView(R.id.sv_root)
    public ScrollView sv_root;
    @BindView(R.id.iv_avatar)
    public RoundedImageView iv_avatar;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.bt_close)
    public LinearLayout bt_close;
    @BindView(R.id.bt_setting)
    public LinearLayout btSetting;
    @BindView(R.id.bt_order)
    public LinearLayout btOrder;
    @BindView(R.id.ll_my_class)
    public LinearLayout llMyClass;
    @BindView(R.id.ll_my1v1)
    public LinearLayout llMy1v1;
    @BindView(R.id.ll_course_recommendation)
    public LinearLayout llCourseRecommendation;
    @BindView(R.id.bt_feedback)
    public LinearLayout btFeedback;
    @BindView(R.id.tv_my_course_learn_today)
    public TextView tv_my_course_learn_today;
    @BindView(R.id.tv_my_course_study_days)
    public TextView tv_my_course_study_days;
    @BindView(R.id.tv_my_course_remaining_courses)
    public TextView tv_my_course_remaining_courses;
    @BindView(R.id.bt_all_classes)
    public TextView bt_all_classes;
    @BindView(R.id.bt_all_1v1)
    public TextView bt_all_1v1;
    @BindView(R.id.bt_course_center)
    public TextView btCourseCenter;
    @BindView(R.id.bt_pre)
    public TextView btPre;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.rl_order)
    public RelativeLayout rlOrder;
    @BindView(R.id.rl_my1v1)
    public RelativeLayout rlMy1v1;
    @BindView(R.id.rl_stag_order)
    public RelativeLayout rlStagOrder;
    @BindView(R.id.ll_top)
    public LinearLayout ll_top;
    @BindView(R.id.rv_my_class)
    public RecyclerView rv_my_class;
    @BindView(R.id.rv_my_1v1)
    public RecyclerView rv_my_1v1;
    @BindView(R.id.mContractList)
    public RecyclerView mContractList;
    @BindView(R.id.rv_course_recommendation)
    public NestedRecyclerView rv_course_recommendation;
    /**
     * The adapters are null until initAdapters runs. They start with empty lists, and the show*
     * callbacks later swap in data through setNewData.
     */
    public MyCourseAdapter myCourseAdapter;
    public OneByOneCourseAdapter oneByOneCourseAdapter;
    public RecommendCourseAdapter recommendCourseAdapter;
    public ContractListAdapter contractListAdapter;
    @BindView(R.id.v_empty)
    public View v_empty;
    @BindView(R.id.ll_important_notice)
    public LinearLayout llImportantNotice;
    @BindView(R.id.order_tips)
    public LinearLayout orderTips;
    @BindView(R.id.mStagCl)
    public ImageView mStagCl;
    @BindView(R.id.mStagClose)
    public ImageView mStagClose;
    @BindView(R.id.mStagTitle)
    public TextView mStagTitle;
    @BindView(R.id.mStagMoney)
    public TextView mStagMoney;
    @BindView(R.id.mStagTime)
    public TextView mStagTime;
    @BindView(R.id.mStagPay)
    public TextView mStagPay;
    @BindView(R.id.mPtrClassicFrameLayout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    /**
     * Built on first use in showCancelOneByOneDialog, reused on later cancels, and released by
     * dismissDialog.
     */
    public DialogCurrency currencyDialog;
    @BindView(R.id.mRedPoint)
    public View mRedPoint;
    @BindView(R.id.rl_container)
    public ShadowRelativeLayout rlContainer;

    public static MyCourseFragment newInstance() {
        return new MyCourseFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_course;
    }

    /**
     * Nulls the reference even when the dialog is not showing, so the next cancel request builds a
     * fresh dialog on the current activity.
     */
    public final void dismissDialog() {
        if (currencyDialog != null) {
            if (currencyDialog.isShowing()) {
                currencyDialog.dismiss();
            }
            currencyDialog = null;
        }
    }

    /**
     * The seven requests run independently and their answers can arrive in any order. Only
     * showMyCourses and onLoadFailed end the pull-to-refresh spinner and hide the loading view, so
     * the spinner tracks the class-course request alone.
     */
    public void loadData() {
        presenter.getStudyInfo();
        presenter.getMyCourses();
        presenter.getContracts();
        presenter.getOneByOneCourses();
        presenter.getRecommendCourses();
        presenter.getNotPayOrderCount();
        presenter.getStagSign();
    }

    /**
     * Hooks pull-to-refresh to loadData and then runs the first load under a loading indicator.
     */
    public final void initRefresh() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests sv_root instead of the passed content view, so a pull starts a refresh
                // only when the scroll view is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
        showLoading();
        loadData();
    }

    /**
     * The three lesson and recommendation lists have scrolling switched off through
     * setScrollEnabled(false), leaving sv_root to scroll the page. The contract list uses a plain
     * LinearLayoutManager.
     */
    public final void initAdapters() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
        layoutManager.setScrollEnabled(false);
        rv_my_class.setLayoutManager(layoutManager);
        myCourseAdapter = new MyCourseAdapter(context, new ArrayList<>());
        myCourseAdapter.setOnMyCourseButtonClickListener(this);
        rv_my_class.setAdapter(myCourseAdapter);

        CustomLinearLayoutManager layoutManager2 = new CustomLinearLayoutManager(context);
        layoutManager2.setScrollEnabled(false);
        rv_my_1v1.setLayoutManager(layoutManager2);
        oneByOneCourseAdapter = new OneByOneCourseAdapter(context, new ArrayList<>());
        oneByOneCourseAdapter.setOn1v1CourseButtonClickListener(this);
        rv_my_1v1.setAdapter(oneByOneCourseAdapter);

        CustomLinearLayoutManager layoutManager3 = new CustomLinearLayoutManager(context);
        layoutManager3.setScrollEnabled(false);
        rv_course_recommendation.setLayoutManager(layoutManager3);
        recommendCourseAdapter = new RecommendCourseAdapter(context, requireActivity().getSupportFragmentManager(), new ArrayList<>());
        recommendCourseAdapter.setOnRecommendCourseButtonClickListener(this);
        rv_course_recommendation.setAdapter(recommendCourseAdapter);

        mContractList.setLayoutManager(new LinearLayoutManager(getContext()));
        contractListAdapter = new ContractListAdapter(new ArrayList<>());
        mContractList.setAdapter(contractListAdapter);
        // A contract whose photoAdress begins with "http" is shown as an image by the host
        // activity, and any other value, including an empty one, opens ContractsActivity with the
        // contract's domain and 1. The cast requires the host context to be a
        // NetSchoolMainActivity.
        contractListAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            if (!TextUtils.isEmpty(contractListAdapter.getItem(position).getPhotoAdress()) && contractListAdapter
                    .getItem(position).getPhotoAdress().startsWith("http")) {
                ((NetSchoolMainActivity) context).setContractImageUrl(contractListAdapter.getItem(position).getPhotoAdress());
                ((NetSchoolMainActivity) context).showContractImage();
            } else {
                ContractsActivity
                        .launch(getContext(), contractListAdapter.getItem(position).getDomain(), 1);
            }
        });
    }

    @Override
    public void showLongToast(String message) {
        ToastUtil.showToastLong(requireContext(), message);
    }

    /**
     * Checks sv_root for null because this can be called before the views are bound or after they
     * are gone.
     */
    public void scrollToBottom() {
        if (sv_root != null) sv_root.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * The message argument is ignored; the banner is simply hidden.
     */
    @Override
    public void hideStagOrder(String s) {
        setStagOrderVisible(false);
    }

    public void scrollToTop() {
        if (sv_root != null) sv_root.scrollTo(0, 0);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Requires selectedOneByOneBean to be set first, as onOneByOneSelected does. For a lesson
     * starting in 10 hours, needShowTime is 36,000,000 ms: that is not under 21,600,000 but is
     * under 43,200,000, so tip_3 is used. A lesson more than 24 hours away keeps tip_1, and one
     * already started gives a negative value and so tip_4.
     */
    public final void showCancelOneByOneDialog() {
        String message = getString(R.string.all_1v1_course_cancel_tip_1);

        // The closer the lesson start (under 6h / 12h / 24h), the stronger the warning
        long needShowTime = selectedOneByOneBean.getStartDate() - TimeUtil.getCurrentTime();
        if (needShowTime < 21600000L) {
            message = getString(R.string.all_1v1_course_cancel_tip_4);
        } else if (needShowTime < 43200000L) {
            message = getString(R.string.all_1v1_course_cancel_tip_3);
        } else if (needShowTime < 86400000L) {
            message = getString(R.string.all_1v1_course_cancel_tip_2);
        }

        // The dialog is built only once, but the confirm callback reads selectedOneByOneBean when
        // it fires, so a reused dialog still cancels the lesson chosen most recently.
        if (currencyDialog == null) {
            currencyDialog = new DialogCurrency.Builder(activity)
                    .setOnBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            presenter.cancelOneByOneCourse(selectedOneByOneBean.getLessonId());
                        }

                        @Override
                        public void onCancel(View view) {
                        }
                    }).build();
        }

        // Content, background and cancel visibility are applied after show() on every call, so a
        // reused dialog shows the current message. The value 0 equals View.VISIBLE.
        currencyDialog.show();
        currencyDialog.setContent(message);
        currencyDialog.setBackgroundRes(R.drawable.wdkc_qbyy_wind_bg);
        currencyDialog.setCancelVisibility(0);
    }

    @Override
    public void showToastMessage(String msg) {
        ToastUtil.showToastLong(requireContext(), msg);
    }

    /**
     * Runs on the main thread. The null check covers events delivered while orderTips is unbound.
     * A count above zero shows the marker, and zero or less hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddOrderEvent event) {
        if (orderTips != null) {
            if (event.getCount() > 0) {
                orderTips.setVisibility(View.VISIBLE);
            } else {
                orderTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reloads only the one-to-one list, which refreshes its count and rows after a cancel.
     */
    @Override
    public void onCancelSuccess() {
        showToast(getString(R.string.cancel_1v1_course_success));
        presenter.getOneByOneCourses();
    }

    /**
     * Passes the chosen position, with index fixed at 0, to AllCourseActivity.
     */
    @Override
    public void openAllCourse(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(AllCourseActivity.KEY_POSITION, position);
        bundle.putInt(AllCourseActivity.KEY_INDEX, 0);
        openActivity(AllCourseActivity.class, bundle);
    }

    /**
     * Pushes the header below the status bar. With a 24 px status bar and 30 dp equal to 90 px,
     * ll_top gets a top margin of 114, iv_bg a bottom margin of -114, and bt_close 24 plus 16 dp
     * (48 px), which is 72.
     */
    @Override
    public void initView(View view) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        ((RelativeLayout.LayoutParams) ll_top.getLayoutParams()).topMargin = DensityUtil.dip2px(getContext(), 30) + statusBarHeight;
        ((RelativeLayout.LayoutParams) iv_bg.getLayoutParams()).bottomMargin = -(DensityUtil.dip2px(getContext(), 30) + statusBarHeight);
        ((RelativeLayout.LayoutParams) bt_close.getLayoutParams()).topMargin = statusBarHeight + DensityUtil.dip2px(getContext(), 16);

        // Adapters must exist before initRefresh, because it calls loadData straight away and the
        // callbacks write into the adapters.
        initAdapters();
        initRefresh();
        // Shows a count of 0 until showOneByOneCourses supplies the real number.
        bt_all_1v1.setText(getString(R.string.my_course_all_appointments, 0));
        // All of these route to onClick. rlStagOrder is registered here, but onClick has no branch
        // for it, so tapping it does nothing until showStagSign installs its own listener.
        view.findViewById(R.id.bt_setting).setOnClickListener(this);
        view.findViewById(R.id.bt_feedback).setOnClickListener(this);
        view.findViewById(R.id.bt_course_center).setOnClickListener(this);
        view.findViewById(R.id.bt_pre).setOnClickListener(this);
        bt_all_classes.setOnClickListener(this);
        bt_all_1v1.setOnClickListener(this);
        iv_avatar.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        bt_close.setOnClickListener(this);
        rlOrder.setOnClickListener(this);
        rlStagOrder.setOnClickListener(this);
        mStagClose.setOnClickListener(this);
        onInitComplete();
    }

    /**
     * Empty hook called as the last step of initView, after views, adapters and the first load are
     * set up.
     */
    public void onInitComplete() {
    }

    /**
     * Stops the refresh spinner and loading view that loadData started, then shows the error.
     */
    @Override
    public void onLoadFailed(String msg) {
        mPtrClassicFrameLayout.refreshComplete();
        hideLoading();
        ToastUtil.showToastLong(activity, msg);
    }

    /**
     * Dispatches by view id. bt_close finishes the NetSchoolMainActivity tracked by
     * MyActivityManager, if one exists. bt_course_center and bt_pre post SwitchFragmentEvent with
     * 2 and 1, and the receiver of that event picks the tab.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_close) {
            if (MyActivityManager.getInstance().findActivity(NetSchoolMainActivity.class) != null) {
                MyActivityManager.getInstance().findActivity(NetSchoolMainActivity.class).finish();
            }
        } else if (v.getId() == R.id.bt_setting) {
            openActivity(SettingActivity.class);
        } else if (v.getId() == R.id.bt_all_classes) {
            openActivity(AllMyCourseActivity.class);
        } else if (v.getId() == R.id.bt_all_1v1) {
            openActivity(AllMyOneByOneCourseActivity.class);
        } else if (v.getId() == R.id.bt_course_center) {
            EventBus.getDefault().post(new SwitchFragmentEvent(2));
        } else if (v.getId() == R.id.bt_feedback) {
            openActivity(NetSchoolFeedBackActivity.class);
        } else if (v.getId() == R.id.bt_pre) {
            EventBus.getDefault().post(new SwitchFragmentEvent(1));
        } else if (v.getId() == R.id.iv_avatar || v.getId() == R.id.tv_name) {
            openActivity(NetSchoolUserInfoActivity.class);
        } else if (v.getId() == R.id.rl_order) {
            openActivity(MyOrderActivity.class);
        } else if (v.getId() == R.id.mStagClose) {
            setStagOrderVisible(false);
        }
    }

    /**
     * Dismisses the cancel dialog so it does not stay open after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    @Override
    public MyCoursePresenter createPresenter() {
        return new MyCoursePresenter(this);
    }

    @Override
    public void showErrorToast(String msg) {
        ToastUtil.showToastLong(activity, msg);
    }

    /**
     * The message argument is ignored.
     */
    @Override
    public void hideImportantNotice(String s) {
        llImportantNotice.setVisibility(View.GONE);
    }

    /**
     * Returns early when the activity is gone or finishing. Otherwise it posts to rv_my_1v1's
     * queue and rebinds the first one-to-one row and every class-course row, so their time-based
     * content is redrawn. Each rebind is skipped when its list is empty.
     */
    public void updateClassTime() {
        LogUtil.d("ClassTime", "updateClassTime");
        if (getActivity() == null || getActivity().isFinishing()) return;
        rv_my_1v1.post(new Runnable() {
            @Override
            public void run() {
                if (oneByOneCourseAdapter.getData().size() > 0)
                    oneByOneCourseAdapter.notifyItemChanged(0);
                if (myCourseAdapter.getData().size() > 0)
                    myCourseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Dims the screen at alpha 150 and highlights the given view with corner 20 and padding 10.
     * onShown records openGuideTwo as true, so showMyCourses will not show this guide again.
     * onDismiss posts ShowGuideViewEvent so the next guide step can follow. The cast needs an
     * Activity context.
     */
    public void showGuide(View view) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view).setAlpha(150).setHighTargetCorner(20).setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                DataPreferences.getInstance().setOpenGuideTwo(true);
            }

            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new ShowGuideViewEvent());
            }
        });
        builder.addComponent(new TwoComponent());
        builder.createGuide().show((Activity) context);
    }

    /**
     * rlStagOrder and mStagCl are always shown or hidden together.
     */
    public final void setStagOrderVisible(boolean visible) {
        if (visible) {
            rlStagOrder.setVisibility(View.VISIBLE);
            mStagCl.setVisibility(View.VISIBLE);
        } else {
            rlStagOrder.setVisibility(View.GONE);
            mStagCl.setVisibility(View.GONE);
        }
    }

    /**
     * A null bean or an empty URL shows the nourl toast instead of opening a browser.
     */
    @Override
    public void openCourseUrl(OneByOneCourseBean.DataBean data) {
        if (data != null && !TextUtils.isEmpty(data.getCourseUrl()))
            AppUtils.openWeb(getContext(), data.getCourseUrl());
        else
            showToast(getString(com.client.ytkorean.library_base.R.string.nourl));
    }

    /**
     * Reads only the first entry; an empty or null list leaves the header unchanged. The payment
     * flag is also stored in Constants.User.payment for other screens. Payment 1 shows the order
     * row and hides feedback, and any other value does the reverse.
     */
    @Override
    public void showStudyInfo(StudyInfoBean result) {
        if (result.getData() != null && result.getData().size() > 0) {
            if (!TextUtils.isEmpty(result.getData().get(0).getIcon()))
                ImageLoader.getInstance().loadCircleImage(iv_avatar, result.getData().get(0).getIcon());
            if (!TextUtils.isEmpty(result.getData().get(0).getNickName()))
                tv_name.setText(result.getData().get(0).getNickName());
            Constants.User.payment = result.getData().get(0).getPayment();
            if (result.getData().get(0).getPayment() == 1) {//已付费
                rlOrder.setVisibility(View.VISIBLE);
                btFeedback.setVisibility(View.GONE);
            } else {
                rlOrder.setVisibility(View.GONE);
                btFeedback.setVisibility(View.VISIBLE);
            }
            // getColorStr receives the formatted line and the number as a string, so the number is
            // styled with MyCourseTxStyle.
            tv_my_course_learn_today.setText(StringUtils.getColorStr(context,
                    context.getString(R.string.my_course_minute, result.getData().get(0).getMinutes()), String.valueOf(result.getData().get(0).getMinutes()), R.style.MyCourseTxStyle));
            tv_my_course_study_days.setText(StringUtils.getColorStr(context,
                    context.getString(R.string.my_course_day, result.getData().get(0).getDay()), String.valueOf(result.getData().get(0).getDay()), R.style.MyCourseTxStyle));
            // An empty balance is shown as "0" instead of an empty number.
            String point = "0";
            if (!TextUtils.isEmpty(result.getData().get(0).getBalance()))
                point = result.getData().get(0).getBalance();
            tv_my_course_remaining_courses.setText(StringUtils.getColorStr(context,
                    context.getString(R.string.my_course_point, point), point, R.style.MyCourseTxStyle));
        }
    }

    /**
     * Ends the refresh spinner and loading view for the whole loadData batch. The button count is
     * reset to 0 before it is read, so an empty answer shows 0, although the adapter then keeps
     * its previous rows.
     */
    @Override
    public void showMyCourses(MyCourseBean result) {
        mPtrClassicFrameLayout.refreshComplete();
        hideLoading();
        bt_all_classes.setText(getString(R.string.my_course_all_classes, 0));
        if (result.getData() != null && result.getData().size() > 0) {
            EventBus.getDefault().post(new StartMyCourseTimerEvent());
            bt_all_classes.setText(getString(R.string.my_course_all_classes, result.getData().size()));
            List<MyCourseBean.DataBean.DataSubBean> datas = new ArrayList<>();
            // Takes the lessons of at most the first three entries; for 5 entries the button shows
            // 5 but three rows are listed.
            for (int i = 0; i < result.getData().size() && i < 3; i++) {
                datas.add(result.getData().get(i).getLessons());
            }
            // Keeps the earliest future start time in DataPreferences, where 0 means unset. If the
            // stored value is 0 and lessons start at now+2h and now+5h, now+2h is stored and
            // now+5h is not lower, so it is skipped. The stored value is only ever lowered here.
            for (MyCourseBean.DataBean.DataSubBean item : datas) {
                if (item.getStartDate() > TimeUtil.getCurrentTime()) {
                    if (DataPreferences.getInstance().getCourseLatelyTime() == 0
                            || item.getStartDate() < DataPreferences.getInstance().getCourseLatelyTime()) {
                        DataPreferences.getInstance().setCourseLatelyTime(item.getStartDate());
                    }
                }
            }
            DataPreferences.getInstance().setCourseIntervalTime();
            myCourseAdapter.setNewData(datas);
            // The 100 ms delay lets the list lay out its first row, so getViewByPosition can
            // return the row's rl_bg view for the guide.
            if (!DataPreferences.getInstance().isOpenGuideTwo() && myCourseAdapter.getData().size() > 0) {
                rv_my_class.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showGuide(myCourseAdapter.getViewByPosition(rv_my_class, 0, R.id.rl_bg));
                    }
                }, 100);

            }
        }
    }

    /**
     * Does not end the refresh spinner; showMyCourses does that. The count starts at 0 and is
     * replaced when data arrives.
     */
    @Override
    public void showOneByOneCourses(OneByOneCourseBean result) {
        bt_all_1v1.setText(getString(R.string.my_course_all_appointments, 0));
        if (result.getData() != null && result.getData().size() > 0) {
            EventBus.getDefault().post(new StartMyCourseTimerEvent());
            bt_all_1v1.setText(getString(R.string.my_course_all_appointments, result.getData().size()));
            List<OneByOneCourseBean.DataBean> datas = new ArrayList<>();
            // Copies at most three entries into a new list, so the adapter does not hold a view
            // into the response list.
            if (result.getData().size() > 3) {
                datas.addAll(result.getData().subList(0, 3));
            } else {
                datas.addAll(result.getData());
            }

            // Unlike the class list, all returned lessons are scanned here, not just the three
            // shown, with the same 0-means-unset rule for the earliest start.
            for (OneByOneCourseBean.DataBean item : result.getData()) {
                if (item.getStartDate() > TimeUtil.getCurrentTime()) {
                    if (DataPreferences.getInstance().getCourseLatelyTime() == 0
                            || item.getStartDate() < DataPreferences.getInstance().getCourseLatelyTime()) {
                        DataPreferences.getInstance().setCourseLatelyTime(item.getStartDate());
                    }
                }
            }
            oneByOneCourseAdapter.setNewData(datas);
            v_empty.setVisibility(View.GONE);
        } else {
            v_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty answer leaves the current recommendations in place.
     */
    @Override
    public void showRecommendCourses(CourseRecommendBean result) {
        if (result.getData() != null && result.getData().size() > 0) {
            recommendCourseAdapter.setNewData(result.getData());
        }
    }

    /**
     * Same rule as addRedPoint: a count above zero shows the marker, otherwise it is hidden.
     */
    @Override
    public void showNotPayCount(NotPayOrderCountBean result) {
        if (result.getData() > 0) {
            orderTips.setVisibility(View.VISIBLE);
        } else {
            orderTips.setVisibility(View.GONE);
        }
    }

    /**
     * The notice section appears only when there is at least one contract. On an empty answer the
     * adapter keeps its old rows but the section is hidden.
     */
    @Override
    public void showContracts(ContractListBean result) {
        if (ArrayListUtil.isNotEmpty(result.getData())) {
            contractListAdapter.setNewData(result.getData());
            llImportantNotice.setVisibility(View.VISIBLE);
        } else {
            llImportantNotice.setVisibility(View.GONE);
        }
    }

    /**
     * A non-null data object shows the banner with its price and due date, and mStagTitle is left
     * as it is. The click listener set in initView is replaced with one bound to this response's
     * order number and id.
     */
    @Override
    public void showStagSign(HomeStagSignBean result) {
        if (result.getData() != null) {
            setStagOrderVisible(true);
            mStagMoney.setText(String.format("需付款：￥%s", result.getData().getPrice()));
            mStagTime.setText(String.format("最后付款时间：%s", result.getData().getDueDate()));
            rlStagOrder.setOnClickListener(v -> {
                OrderInfoActivity.startWithStagingId(getContext(),
                        result.getData().getOrderNo(), result.getData().getId());
            });
        } else {
            setStagOrderVisible(false);
        }
    }

    /**
     * Opens the class screen with the lesson's course id and its own id.
     */
    @Override
    public void openClassCourse(MyCourseBean.DataBean.DataSubBean data) {
        ClassesCourseActivity.launch(getActivity(), data.getCourseId(), data.getId());
    }

    /**
     * Set by onOneByOneSelected just before the dialog opens. The dialog reads it for the warning
     * message and again when the user confirms.
     */
    public OneByOneCourseBean.DataBean selectedOneByOneBean;
    @Override
    public void onOneByOneSelected(OneByOneCourseBean.DataBean data) {
        selectedOneByOneBean = data;
        showCancelOneByOneDialog();
    }

    /**
     * Empty; loading is started from initView instead.
     */
    @Override
    public void initData() {
    }

    /**
     * Subscribed to RefreshContractsEvent, but the body does nothing, so the contract list is
     * reloaded only through loadData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent event) {
    }
}
