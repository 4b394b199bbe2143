/*
 * Drives a classroom home screen with these sections: a live-session card with a minute-based
 * countdown, a first-steps card, a grid of self-study classes, an optional free-class grid, and a
 * banner tied to paged SuperviseFragment pages. Data arrives through the ExperienceConstract.View
 * callbacks from ExperiencePresenter. showClassInfo builds the lists. showOnlineStatus classifies
 * the session and stores it in the shared Constants.User.onlineStatus. A ChangeOnlineEvent then
 * makes changeOnlineStatus cancel pending ticks and rerun updateCountdown, which schedules the
 * minute ticks that handleMessage consumes.
 */
package com.client.ytkorean.module_experience.ui.experience;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.utils.NotificationsUtils;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.module_experience.event.ChangeOnlineEvent;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.module_experience.ui.experience.adapter.BottomBannerAdapter;
import com.client.ytkorean.module_experience.ui.experience.adapter.FreeClassAdapter;
import com.client.ytkorean.module_experience.ui.experience.adapter.SelfClassAdapter;
import com.client.ytkorean.module_experience.ui.experience.pubclass.PublicClassActivity;
import com.client.ytkorean.module_experience.ui.experience.self.SelfClassActivity;
import com.client.ytkorean.module_experience.ui.experience.supervise.SuperviseActivity;
import com.client.ytkorean.module_experience.utils.ShowFlowDialogUtils;
import com.client.ytkorean.module_experience.widgets.recyclerbanner.BannerLayout;
import com.client.ytkorean.module_experience.widgets.recyclerbanner.BannerLayout2;
import com.dreamliner.ptrlib.PtrClassicFrameLayout;
import com.dreamliner.ptrlib.PtrDefaultHandler;
import com.dreamliner.ptrlib.PtrFrameLayout;
import com.dreamliner.ptrlib.PtrHandler;
import com.veldarex.client.widgets.MyCustomHeader;
import com.ytejapanese.client.module_experience.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields hold state shared between the presenter callbacks, the tick handling in handleMessage and
 * the click listeners set in initViews.
 */
@Route(path = "/experience/WalletMain")
public class ExperienceFragment extends BaseFragment<ExperiencePresenter> implements ExperienceConstract.View {

    public TextView tvClassTitle, tvOrder, tvTime, tvOnlineTime, tvOnlineTitle, tvBasicsTitle, tvOnlineContent, tvBasicsContent;
    public PtrClassicFrameLayout ptrframe;
    public ImageView ivOnline;
    public NestedScrollView nsView;
    public TextView tvAllCourse;
    public BannerLayout2 headBanner;
    public TextView tvWithPractice;
    public RecyclerView rvSelf, rvFree;
    public SelfClassAdapter selfAdapter;
    public FreeClassAdapter freeAdapter;
    public RelativeLayout rlBasic, rlFree, rlOnline;
    public LinearLayout rlTimer;
    public CustomViewPager vpClassThree;
    public MyPagerAdapter pagerAdapter;
    /**
     * Pages for vpClassThree, in the same order as the curriculum list they were built from; once
     * non-empty, it also makes initViewPager skip any later rebuild.
     */
    public List<MvpBaseFragment> fragments = new ArrayList<>();
    /**
     * Last value passed to showClassInfo; it stays null until the first load, and the click
     * listeners check for that before reading it.
     */
    public ClassListInfoBean classListInfo;
    /**
     * Minutes left before the live session starts, decremented once per 1526 tick; it is -1 until
     * updateCountdown first computes it.
     */
    public int startCountdown = -1;
    /**
     * Minutes left before the live session ends, decremented once per 1527 tick; it is -1 until
     * updateCountdown first computes it.
     */
    public int endCountdown = -1;

    /**
     * @return The layout resource id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience_module;
    }

    @Override
    public void initData() {

    }

    private void initPullRefresh() {
        // A refresh fires once the pull reaches one header height, and horizontal moves are
        // ignored so swiping the banner does not start a pull.
        ptrframe.setRatioOfHeaderHeightToRefresh(1f);
        ptrframe.disableWhenHorizontalMove(true);
        MyCustomHeader ptrClassicHeader = new MyCustomHeader(getContext());
        ptrframe.setHeaderView(ptrClassicHeader);
        ptrframe.addPtrUIHandler(ptrClassicHeader);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {

                // Asks about nsView rather than the passed content view, so a pull can only begin
                // while the scroll view is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrframe, nsView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Both loads run on every refresh; showClassInfo and showError end the refresh,
                // while showOnlineStatus does not.
                presenter.loadClassInfo();
                presenter.loadOnlineStatus();
            }
        });
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        // Durations are in milliseconds; with pull-to-refresh off the refresh begins on release,
        // and the header stays shown until refreshComplete is called.
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
    }

    @Override
    public void showError(String msg) {
        // Ends any running pull-to-refresh so the header does not stay open after a failed load.
        ptrframe.refreshComplete();
        showToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeOnlineStatus(ChangeOnlineEvent event) {
        // Both tick codes are removed before updateCountdown posts a new one, so repeated events
        // never leave several countdown loops running at once.
        handler.removeMessages(1527);
        handler.removeMessages(1526);
        updateCountdown(getOnlineData());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViewPager(List<ClassListInfoBean.DataBean.CurriculumViewsBean> data) {
        // Pages are built only once, so on later loads such as a pull-to-refresh this returns
        // early and the titles, pages and supervise data set below stay as first built.
        if (fragments.size() > 0) {
            return;
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            titles.add(data.get(i).getTitle());
            fragments.add(SuperviseFragment.newInstance(data.get(i).getCurriculumId()));
        }

        // flush pending child fragment transactions before building the pager
        getChildFragmentManager().beginTransaction().commit();
        getChildFragmentManager().executePendingTransactions();
        // fragments is created as an ArrayList, so the raw cast holds.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), (ArrayList) fragments, titles);
        vpClassThree.setAdapter(pagerAdapter);
        // Swiping is off and every page is kept alive, so the pager only moves when the banner
        // reports a new index through the callback below.
        vpClassThree.setPagingEnabled(false);
        vpClassThree.setOffscreenPageLimit(data.size());
        headBanner.setCallback(new BannerLayout2.scrollChangeCallback() {
            @Override
            public void onScrollChanged(int index) {
                vpClassThree.setCurrentItem(index, true);
            }
        });


        // fragments was filled from data in the same order, so index i matches curriculum i; pages
        // whose curriculum has no supervise data are left as created.
        for (int i = 0; i < fragments.size(); i++) {
            if (data.get(i).getSuperviseData() != null) {
                ((SuperviseFragment) fragments.get(i)).updateSuperviseView(data.get(i).getSuperviseData());
            }
        }
    }

    /**
     * Fills the banner from the curriculum list passed in by showClassInfo. Clicking item position
     * opens SuperviseActivity with that curriculum's curriculumId under "id", and the same list
     * then feeds initViewPager.
     */
    private void initBanner(List<ClassListInfoBean.DataBean.CurriculumViewsBean> curriculums) {
        BottomBannerAdapter adapter = new BottomBannerAdapter(getContext(), curriculums);
        headBanner.setAdapter(adapter);
        adapter.setItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tracking label is a fixed prefix followed by the clicked position, so
                // position 2 yields the prefix plus "2".
                trackLabeledEvent("Classroom_Home_tag_index", "督学课" + position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", curriculums.get(position).getCurriculumId());
                launchActivityWithExtras(SuperviseActivity.class, bundle);
            }
        });
        initViewPager(curriculums);
    }

    /**
     * Shows the given curriculums in a three-column grid. Each call replaces freeAdapter, so a
     * refresh rebuilds the grid.
     */
    private void initFreeClasses(List<ClassListInfoBean.DataBean.CurriculumViewsBean> curriculums) {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rvFree.setLayoutManager(manager);
        freeAdapter = new FreeClassAdapter(curriculums);
        rvFree.setAdapter(freeAdapter);
        // This fires for child views the adapter registers as clickable and opens
        // PublicClassActivity with that item's id and type.
        freeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                trackLabeledEvent("Classroom_Home_tag_index", "免费课" + position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", freeAdapter.getItem(position).getId());
                bundle.putInt("type", freeAdapter.getItem(position).getType());
                launchActivityWithExtras(PublicClassActivity.class, bundle);
            }
        });

    }

    /**
     * 自学课
     *
     * @param curriculums 课数据
     */
    private void initSelfClasses(List<ClassListInfoBean.DataBean.CurriculumViewsBean> curriculums) {
        // Uses the same three-column grid and child-click handling as initFreeClasses, fed from
        // the second curriculum group.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rvSelf.setLayoutManager(manager);
        selfAdapter = new SelfClassAdapter(curriculums);
        rvSelf.setAdapter(selfAdapter);
        selfAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                trackLabeledEvent("Classroom_Home_tag_index", "自学课" + position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", selfAdapter.getItem(position).getId());
                bundle.putInt("type", selfAdapter.getItem(position).getType());
                launchActivityWithExtras(PublicClassActivity.class, bundle);
            }
        });
        // The link is made INVISIBLE, which keeps its space in the layout, while its click
        // listener that opens SelfClassActivity is still attached.
        tvWithPractice.setVisibility(View.INVISIBLE);
        tvWithPractice.setOnClickListener(view -> {
            trackEvent("Classroom_Home_tag_all");
            launchActivity(SelfClassActivity.class);
        });
    }

    /**
     * Both codes are one-minute ticks: each one decrements its counter and re-posts itself 60,000
     * ms later. Once the counter is no longer positive, the loop stops and the session state is
     * redrawn from the shared status.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1526:
                if (startCountdown > 0) {
                    startCountdown--;
                    if (tvOnlineTime != null) {
                        // Example: a startCountdown of 75 becomes 74, giving hour 1 and min 14,
                        // shown as 1h14m; at 45 only the minutes are shown.
                        int hour = startCountdown / 60;
                        int min = startCountdown % 60;
                        tvOnlineTime.setText(hour > 0 ? (hour + "h" + min + "m   后直播") : min + "m   后直播");
                    }
                    handler.sendEmptyMessageDelayed(1526, 1000 * 60);
                } else {
                    // Start reached: passes status 1, the value showOnlineStatus uses for a
                    // session in progress, redraws from the shared status, and broadcasts
                    // ChangeOnlineEvent, whose handler cancels ticks and redraws again.
                    setOnlineStatus(1);
                    updateCountdown(Constants.User.onlineStatus.getData());
                    EventBus.getDefault().post(new ChangeOnlineEvent());
                    // The flow dialog appears only when notifications are enabled and
                    // isOnlineReserved returns true.
                    if (NotificationsUtils.getInstance().isNotificationEnabled(getContext()) && isOnlineReserved()) {
                        ShowFlowDialogUtils.show(this, true, getFlowDialogContent());
                    }
                }
                break;

            case 1527:
                // The end counter drives no text; it only times the redraw at the end of the
                // session.
                if (endCountdown > 0) {
                    endCountdown--;
                    handler.sendEmptyMessageDelayed(1527, 1000 * 60);
                } else {
                    updateCountdown(Constants.User.onlineStatus.getData());
                    EventBus.getDefault().post(new ChangeOnlineEvent());
                }
                break;
        }

    }

    @Override
    public ExperiencePresenter createPresenter() {
        return new ExperiencePresenter(this);
    }

    /**
     * Classifies the session against the current clock: an endTime of 0 or one already past gives
     * 2, a start already past gives 1, and anything else gives 0. Example: start 10:00, end 11:00
     * and now 10:30 gives 1. The result replaces the shared Constants.User.onlineStatus and is
     * announced by ChangeOnlineEvent rather than drawn here.
     */
    @Override
    public void showOnlineStatus(OnlineStatusBean onlineStatus) {
        // A null bean or null data leaves the shared status untouched.
        if (onlineStatus == null || onlineStatus.getData() == null) {
            return;
        }
        if (onlineStatus.getData().getEndTime() != 0) {
            if (System.currentTimeMillis() > onlineStatus.getData().getEndTime()) {
                onlineStatus.getData().setOnlineStatus(2);
            } else if (System.currentTimeMillis() > onlineStatus.getData().getStartTime()) {
                onlineStatus.getData().setOnlineStatus(1);
            } else {
                onlineStatus.getData().setOnlineStatus(0);
            }
        } else {
            onlineStatus.getData().setOnlineStatus(2);
        }
        Constants.User.onlineStatus = onlineStatus;
        EventBus.getDefault().post(new ChangeOnlineEvent());
    }

    @Override
    public void onReserveResult(BaseDataT resultBean) {
        // Only a message equal to "success" counts; any other result changes nothing on screen.
        if ("success".equals(resultBean.getMsg())) {
            setAppointed(true);
            // Once this label is set, later taps do not reserve again, because the tvOrder
            // listener only reserves while the reservable label is shown.
            tvOrder.setText("已预约");
            ShowFlowDialogUtils.show(this, false, "");
            EventBus.getDefault().post(new ChangeOnlineEvent());
        }
    }

    /**
     * Draws from the cached shared status first, so the live card can show before any new load.
     * Online status is requested only by pull-to-refresh, while class info is loaded at the end of
     * this method.
     */
    @Override
    public void initViews(View view) {

        // The banner neither auto-plays nor shows an indicator; it moves only by user scroll,
        // which in turn moves the pager.
        headBanner.setShowIndicator(false);
        headBanner.setAutoPlaying(false);
        tvClassTitle.setText(MajiaUtils.isMajiabao() ? "日语课堂" : "海豚课堂");

        if (Constants.User.onlineStatus != null && Constants.User.onlineStatus.getData() != null) {
            updateCountdown(Constants.User.onlineStatus.getData());
        }
        rlOnline.setOnClickListener(view1 -> {

            // Status 1 is the live value set by showOnlineStatus; any other status opens the first
            // curriculum of the first group with type 1 and shows a toast.
            if (getOnlineStatus() == 1) {
                trackLabeledEvent("Classroom_Home_tag_index", "直播状态");
                enterOnlineClass();
            } else {
                trackLabeledEvent("Classroom_Home_tag_index", "非直播状态");
                // classListInfo stays null until showClassInfo has run, so taps before the first
                // load do nothing.
                if (classListInfo != null && classListInfo.getData().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", classListInfo.getData().get(0).getCurriculumViews().get(0).getId());
                    bundle.putInt("type", 1);
                    launchActivityWithExtras(PublicClassActivity.class, bundle);

                    showToast("最近一节播放课还未开始，已为您播放最近一节回放");
                }
            }
        });
        // The timer row only reacts while the session is live; in other states taps are ignored.
        rlTimer.setOnClickListener(view1 -> {
            if (getOnlineStatus() == 1) {
                enterOnlineClass();
            }
        });

        rlBasic.setOnClickListener(view1 -> {
            trackLabeledEvent("Classroom_Home_tag_index", "新手入门");
            if (classListInfo != null && classListInfo.getData().size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", classListInfo.getData().get(0).getCurriculumViews().get(0).getId());
                bundle.putInt("type", 1);
                launchActivityWithExtras(PublicClassActivity.class, bundle);
            }
        });
        tvOrder.setOnClickListener(view1 -> {
            trackEvent("Classroom_Home_reserve");
            // Users who are not logged in stop here, after the tap has already been tracked.
            if (!BaseApplication.checkLogin(getContext())) {
                return;
            }
            // Compares the shown label with the one updateCountdown sets for an upcoming,
            // unreserved session, so the reserved, live and ended states never trigger a
            // reservation.
            if ("可预约".equals(tvOrder.getText().toString())) {
                presenter.reserveLive();
            }
        });
        // Pull-to-refresh is set up before the first class info load is requested.
        initPullRefresh();
        presenter.loadClassInfo();
    }

    /**
     * Picks one of three states by comparing the session times with the current clock and, unless
     * the session has ended, posts the matching minute tick. Each call posts a new tick without
     * removing earlier ones, which is why changeOnlineStatus removes both codes before calling it.
     */
    private void updateCountdown(OnlineStatusBean.DataBean data) {
        // Null data, such as before any status has loaded, leaves the views as they are.
        if (data == null) {
            return;
        }
        if (data.getEndTime() < System.currentTimeMillis()) {
            tvOrder.setVisibility(View.GONE);
            rlTimer.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            // The label is set even though the button is hidden, so its text no longer matches the
            // reservable label.
            tvOrder.setText("已结束");
        } else {
            tvOrder.setVisibility(View.VISIBLE);
            rlTimer.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            if (data.getStartTime() < System.currentTimeMillis()) {//直播中
                ImageLoader.getInstance().loadImage(ivOnline, "http://cdn.example/image/activity/20200518/32b6382d038a4ff8a2ee2fcf96b4bb3b.gif");
                tvOrder.setText("直播中");
                // The start time is shown as hours and minutes in the device's default time zone.
                SimpleDateFormat s = new SimpleDateFormat("HH:mm");
                String str = s.format(new Date(data.getStartTime()));
                tvTime.setText(str);
                tvOnlineTime.setText("正在直播中");
                // The time left before the end as whole hours and remaining minutes. Example:
                // with 90 minutes left, hours = 1 and min = 30, and the countdown is 90.
                Date date_end = new Date(data.getEndTime() - System.currentTimeMillis());
                int hours = (int) (date_end.getTime() / (1000 * 60 * 60));
                if (hours < 0) {
                    hours = 0;
                }
                int min = (int) (date_end.getTime() / (1000 * 60) % 60);

                endCountdown = hours * 60 + min;
                // Ticks count endCountdown down until handleMessage sees it reach 0 and redraws.
                handler.sendEmptyMessageDelayed(1527, 1000 * 60);
            } else {
                ImageLoader.getInstance().loadImage(ivOnline, "http://cdn.example/image/activity/20200518/da0b28d36a184edda9ae5563a922250d.gif");
                // Reservation state comes from the shared status data, and the tvOrder listener
                // depends on this label.
                if (data.isIsAppointment()) {
                    tvOrder.setText("已预约");
                } else {
                    tvOrder.setText("可预约");
                }
                SimpleDateFormat s = new SimpleDateFormat("HH:mm");
                tvTime.setText(s.format(new Date(data.getStartTime())));
                Date date_start = new Date(data.getStartTime() - System.currentTimeMillis());
                // Reads the time left before the start as whole hours and remaining minutes.
                int hours = (int) (date_start.getTime() / (1000 * 60 * 60));
                int min = (int) (date_start.getTime() / (1000 * 60) % 60);
                if (hours < 0) {
                    hours = 0;
                }
                startCountdown = hours * 60 + min;
                // Example: a start 2 h 5 min away gives hours 2, min 5 and startCountdown 125,
                // shown with hours; a start 45 minutes away gives 45, shown as minutes only.
                if (startCountdown > 60) {
                    tvOnlineTime.setText(hours + "h" + min + "m  后直播");
                } else {
                    tvOnlineTime.setText(min + "m  后直播");
                }
                // From here on, handleMessage updates the text each minute from startCountdown.
                handler.sendEmptyMessageDelayed(1526, 1000 * 60);
            }
        }


    }

    /**
     * Needs at least two groups, with at least two curriculums in the first. Curriculum 0 fills
     * the basic card and curriculum 1 the online card. Group 1 fills the self-study grid, group 2
     * (if present) the banner and pager, and group 3 (if present) the free grid. Fewer entries
     * make the get calls throw.
     */
    @Override
    public void showClassInfo(ClassListInfoBean classListInfo) {
        this.classListInfo = classListInfo;
        ptrframe.refreshComplete();
        tvBasicsTitle.setText(classListInfo.getData().get(0).getCurriculumViews().get(0).getTitle());
        if (!TextUtils.isEmpty(classListInfo.getData().get(0).getCurriculumViews().get(0).getBgColor())) {
            // The card background must be a GradientDrawable for this cast; its color comes from
            // bgColor, which Color.parseColor rejects with IllegalArgumentException if it cannot
            // be parsed.
            GradientDrawable drawableCorner = (GradientDrawable) rlBasic.getBackground();
            drawableCorner.setColor(Color.parseColor(classListInfo.getData().get(0).getCurriculumViews().get(0).getBgColor()));
        }
        tvOnlineTitle.setText(classListInfo.getData().get(0).getCurriculumViews().get(1).getTitle());
        if (!TextUtils.isEmpty(classListInfo.getData().get(0).getCurriculumViews().get(1).getBgColor())) {
            GradientDrawable drawableCorner = (GradientDrawable) rlOnline.getBackground();
            drawableCorner.setColor(Color.parseColor(classListInfo.getData().get(0).getCurriculumViews().get(1).getBgColor()));
        }

        // Each text line gets a leading bullet, and the basic card puts content and subContent on
        // separate lines.
        tvOnlineContent.setText("· " + classListInfo.getData().get(0).getCurriculumViews().get(1).getContent());
        tvBasicsContent.setText("· " + classListInfo.getData().get(0).getCurriculumViews().get(0).getContent() + "\n" + "· " + classListInfo.getData().get(0).getCurriculumViews().get(0).getSubContent());
        initSelfClasses(classListInfo.getData().get(1).getCurriculumViews());
        // Free classes need a fourth group; with three or fewer groups the section is hidden.
        if (classListInfo.getData().size() > 3) {
            rlFree.setVisibility(View.VISIBLE);
            initFreeClasses(classListInfo.getData().get(3).getCurriculumViews());
        } else {
            rlFree.setVisibility(View.GONE);
        }
        // The banner and pager need a third group; with only two groups they are left unset.
        if (classListInfo.getData().size() > 2) {
            initBanner(classListInfo.getData().get(2).getCurriculumViews());
        }

    }
}
