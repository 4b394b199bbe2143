/*
 * Shows one teacher's profile with a week of bookable half-hour slots, and lets the user pick
 * slots and submit a reservation. initData reads the teacher from the intent, wires the buttons,
 * and builds the header, week strip and slot lists before refreshWeek fills the week. Changing
 * week or day updates selectedDayStart and selectedDayEnd, then calls requestTimes. The presenter
 * answers through showTeacherTimes, which stores the response and rebuilds the grid with
 * refreshTimeSlots. Selected slots live in the time adapter and are cleared by the clear button or
 * after a successful upload.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.module.exclusive.WeekDayBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTagAdapter;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTimeAdapter;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTimeLeftAdapter;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherWeekAdapter;
import com.client.ytkorean.netschool.ui.center.activity.PlayVideoActivity;
import com.client.ytkorean.netschool.ui.my.activity.AllMyOneByOneCourseActivity;
import com.client.ytkorean.netschool.utils.ShowDialogUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class TeacherReserveActivity extends BaseActivity<TeacherReservePresenter> implements TeacherReserveConstract.View{
    @BindView(R.id.mShare)
    public ImageView mShare;
    @BindView(R.id.mIcon)
    public RoundedImageView mIcon;
    @BindView(R.id.mTeacherName)
    public TextView mTeacherName;
    @BindView(R.id.mTagView)
    public RecyclerView mTagView;
    @BindView(R.id.mClose)
    public ImageView mClose;
    @BindView(R.id.mDesc)
    public TextView mDesc;
    @BindView(R.id.rl_recycleview)
    public LinearLayout rlRecycleview;
    @BindView(R.id.mTabLayout)
    public RelativeLayout mTabLayout;
    @BindView(R.id.mWeekView)
    public RecyclerView mWeekView;
    @BindView(R.id.mCurrentDayText)
    public TextView mCurrentDayText;
    @BindView(R.id.mHourRecycle)
    public RecyclerView mHourRecycle;
    @BindView(R.id.mTimeRecycle)
    public RecyclerView mTimeRecycle;
    @BindView(R.id.mLastWeek)
    public TextView mLastWeek;
    @BindView(R.id.mNextWeek)
    public TextView mNextWeek;
    @BindView(R.id.mToday)
    public TextView mToday;
    @BindView(R.id.mClear)
    public TextView mClear;
    @BindView(R.id.mSubmit)
    public TextView mSubmit;
    @BindView(R.id.sticky_layout)
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    @BindView(R.id.mTopView)
    public RelativeLayout mTopView;
    @BindView(R.id.mTeacher)
    public ShadowRelativeLayout mTeacher;
    @BindView(R.id.mStatus)
    public LinearLayout mStatus;
    @BindView(R.id.mCl1)
    public TextView mCl1;
    @BindView(R.id.mVideo)
    public TextView mVideo;
    @BindView(R.id.rl_recycle)
    public NestedScrollView rlRecycle;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;

    public TeacherWeekAdapter weekAdapter;
    public TeacherTimeAdapter timeAdapter;
    //小时
    public TeacherTimeLeftAdapter timeLeftAdapter;

    /**
     * Captured once at creation; todayIndex and the date header both come from it.
     */
    public Calendar todayCalendar = Calendar.getInstance(Locale.CHINA);
    public Calendar nextWeekCalendar = Calendar.getInstance(Locale.CHINA);

    /**
     * One label per grid hour, so it always has half as many entries as timeItems, at two rows per
     * label.
     */
    public List<String> hourLabels = new ArrayList<>();

    /**
     * Half-hour grid rows; an empty DataBean stands for a row with no bookable slot.
     */
    public List<TeacherTimeBean.DataBean> timeItems = new ArrayList<>();

    public List<WeekDayBean> weekDays = new ArrayList<>();

    /**
     * Number of weeks after the current one. The last-week button keeps it at zero or above, and
     * zero marks today and past days.
     */
    public int weekOffset = 0;
    public TeachersListBean.DataBean teacherData;




    public long selectedDayStart;

    /**
     * One second before the next day's start, so the request window covers exactly the selected
     * day.
     */
    public long selectedDayEnd;

    public TeacherTimeBean teacherTimeBean;

    /**
     * Position of today in a Monday-first week: 0 is Monday and 6 is Sunday.
     */
    public int todayIndex;
    /**
     * Time cursor that refreshTimeSlots advances by 30 minutes per grid row.
     */
    public long slotTime;

    public int teacherUserId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_reserve;
    }

    @Override
    public void requestTimes() {
        // Fetches the teacher's slots inside the selected day's window; the reply arrives in
        // showTeacherTimes.
        mPresenter.getTeacherTimes(teacherUserId, selectedDayStart, selectedDayEnd);
    }

    @Override
    public void initData() {
        nextWeekCalendar.add(Calendar.WEEK_OF_MONTH, 1);
        // 今天在周中的位置（周一=0）
        todayIndex = todayCalendar.get(Calendar.DAY_OF_WEEK) - 2;
        // DAY_OF_WEEK counts Sunday as 1, so Sunday gives 1 - 2 = -1 and is mapped to the end of
        // the week. Monday gives 2 - 2 = 0.
        if (todayIndex < 0) {
            todayIndex = 6;
        }
        // The teacher must be passed in the intent under "data"; the next line dereferences it
        // right away.
        teacherData = (TeachersListBean.DataBean) getIntent().getSerializableExtra("data");
        teacherUserId = teacherData.getUserId();
        StatusBarUtil.setImmersionMode(getActivityContext());
        mClose.setOnClickListener(v -> {
            finish();
        });
        // Unlike the last-week button, nothing caps how far ahead the user can move.
        mNextWeek.setOnClickListener(v -> {
            weekOffset++;
            refreshWeek();
            requestTimes();
        });
        // The intro-video button is shown only when the teacher has a non-empty video URL.
        if (teacherData != null && teacherData.getTeacherExt() != null && !TextUtils.isEmpty(teacherData.getTeacherExt().getVideoUrl())) {
            mVideo.setVisibility(View.VISIBLE);
            mVideo.setOnClickListener(v -> {
                if (teacherData != null && teacherData.getTeacherExt() != null && !TextUtils.isEmpty(teacherData.getTeacherExt().getVideoUrl())) {
                    Bundle bundle=new Bundle();
                    bundle.putString(PlayVideoActivity.TITLE_KEY, "老师介绍");
                    bundle.putString(PlayVideoActivity.URL_KEY, teacherData.getTeacherExt().getVideoUrl());
                    openActivity(PlayVideoActivity.class,bundle);
                }
            });
        } else mVideo.setVisibility(View.GONE);

        mLastWeek.setOnClickListener(v -> {
            // Blocks moving before the current week, so weekOffset never goes negative.
            if (weekOffset > 0) {
                weekOffset--;
                refreshWeek();
                requestTimes();
            } else {
                showToast("已经到头啦！");
            }

        });
        mToday.setOnClickListener(v -> {
            weekOffset = 0;
            refreshWeek();
            requestTimes();
        });
        // Drops the selection and rebuilds the grid from the last loaded teacherTimeBean. Nothing
        // is rebuilt until a times response has arrived.
        mClear.setOnClickListener(v -> {
            if (timeAdapter != null) {
                timeAdapter.getSelectedItems().clear();
            }
            if (teacherTimeBean != null) {
                refreshTimeSlots();
            }
        });
        // Nothing can be submitted before the slot adapter exists.
        mSubmit.setOnClickListener(v -> {
            if (timeAdapter == null) {
                return;
            }
            // The dialog receives the current selection. Submitting uploads the ids, remark and
            // even flag it returns; cancelling redraws the grid.
            ShowDialogUtils.showDialog(getActivityContext(), teacherData, timeAdapter.getSelectedItems(), new ShowDialogUtils.itemOnClick() {
                @Override
                public void onSubmit(List<Integer> integers, String remark, int even) {
                    mPresenter.uploadCourse(new UploadCourseBody(even, remark, integers));
                }

                @Override
                public void onCancel() {
                    if (timeAdapter != null) {
                        timeAdapter.refresh();
                    }
                }
            });
        });
        // Order matters: initWeekView creates weekAdapter, which refreshWeek uses, and
        // initTimeAdapters creates the adapters that refreshTimeSlots fills.
        initTeacherInfo();
        initWeekView();
        initTimeAdapters();
        refreshWeek();
    }

    /**
     * Rebuilds the half-hour grid and its hour labels from teacherTimeBean, which must be
     * non-null. Rows run from the first relevant slot's hour to the last slot's hour. Slots are
     * placed at their start times and blank rows fill the gaps.
     */
    public final void refreshTimeSlots() {

        timeItems.clear();
        hourLabels.clear();
        boolean startCommon = false;
        int position = 0;
        // With no slots at all, the else branch shows six placeholder hours of twelve blank rows.
        if (teacherTimeBean.getData().size() > 0) {
            // 第一个时段还没开始则从头显示，否则从正在进行或下一个时段开始显示；都没有则显示空白时段
            for (int i = 0; i < teacherTimeBean.getData().size(); i++) {
                if (teacherTimeBean.getData().get(0).getStartTime() > System.currentTimeMillis()) {
                    startCommon = true;
                    break;
                } else {
                    // If the last slot has already ended, no branch sets startCommon. The loop
                    // then finishes and the six-hour placeholder grid is used.
                    if (teacherTimeBean.getData().get(teacherTimeBean.getData().size() - 1).getEndTime() >= System.currentTimeMillis()) {
                        // Skips slots that have already ended. The first slot running now, or
                        // else the next one to start, becomes the starting position.
                        if (teacherTimeBean.getData().get(i).getEndTime() <= System.currentTimeMillis()) {
                            continue;
                        } else {
                            //从哪里开始显示
                            position = i;
                            startCommon = true;
                            break;
                        }
                    }
                }
            }
            if (startCommon) {
                Date start = new Date(teacherTimeBean.getData().get(position).getStartTime());
                // Subtracting one second keeps an end exactly on the hour from adding an extra
                // hour. An end of 12:00:00 becomes 11:59:59, which is hour 11.
                Date end = new Date(teacherTimeBean.getData().get(teacherTimeBean.getData().size() - 1).getEndTime() - 1000);

                // Two rows per hour, with both ends included. A first slot at 09:00 and a last
                // slot ending at 12:00 give (11 - 9 + 1) * 2 = 6 rows.
                int hours = (end.getHours() - start.getHours() + 1) * 2;
                // slotTime is reset to the selected day's midnight. Adding the start hour
                // gives the time of the first row.
                slotTime = TimeUtil.strToLong(TimeUtil.longToString(selectedDayStart,"yyyy/MM/dd"),"yyyy/MM/dd") + start.getHours()*1000*60*60;
                for (int i = 0; i < hours; i++) {
                    // A label is added on every second row, i = 1, 3, 5 …, for hour start + i / 2.
                    // That gives one label per hour.
                    if ((i + 1) % 2 == 0) {
                        hourLabels.add(TimeUtil.longToString((start.getHours() + (i / 2)) * 1000 * 60 * 60 + 16 * 3600000L, "HH:mm"));
                    }
                    // Once every slot has been placed, the remaining rows are blank.
                    if (position > teacherTimeBean.getData().size() - 1) {
                        TeacherTimeBean.DataBean bean = new TeacherTimeBean.DataBean();
                        timeItems.add(bean);
                    } else if (teacherTimeBean.getData().get(position).getStartTime() > slotTime) {
                        TeacherTimeBean.DataBean bean = new TeacherTimeBean.DataBean();
                        timeItems.add(bean);
                    } else {
                        // A slot that has already started gets status 2. The click handler only
                        // toggles status 1, so started slots can't be selected.
                        if (System.currentTimeMillis() > teacherTimeBean.getData().get(position).getStartTime()) {
                            teacherTimeBean.getData().get(position).setStatus(2);
                        }
                        timeItems.add(teacherTimeBean.getData().get(position));
                        position++;
                    }

                    // Moves the cursor forward by 30 minutes for the next row.
                    slotTime += 1800000L;
                }
            } else {
                // Fallback grid of six hours, each with two blank rows and one label.
                for (int i = 0; i < 6; i++) {
                    TeacherTimeBean.DataBean bean1 = new TeacherTimeBean.DataBean();
                    timeItems.add(bean1);
                    TeacherTimeBean.DataBean bean2 = new TeacherTimeBean.DataBean();
                    timeItems.add(bean2);
                    hourLabels.add(TimeUtil.longToString((i + 1)*1000*60*60 , "HH:mm"));

                }
            }

        } else {

            for (int i = 0; i < 6; i++) {
                TeacherTimeBean.DataBean bean1 = new TeacherTimeBean.DataBean();
                timeItems.add(bean1);
                TeacherTimeBean.DataBean bean2 = new TeacherTimeBean.DataBean();
                timeItems.add(bean2);

                hourLabels.add(TimeUtil.longToString((i + 1)*1000*60*60 , "HH:mm"));
            }


        }
        // Both adapters receive the rebuilt lists together, which keeps labels and rows in step.
        timeAdapter.setNewData(timeItems);
        timeLeftAdapter.setNewData(hourLabels);


    }

    /**
     * Rebuilds the seven day cells for the week at weekOffset and picks the selected day. In the
     * current week that is today; in later weeks it is Monday. It also sets the request window,
     * but does not request slots itself.
     */
    public final void refreshWeek() {
        weekDays.clear();
        long start = getWeekStartMillis();
        for (int i = 0; i < 7; i++) {
            WeekDayBean weekDayBean = new WeekDayBean();
            weekDayBean.setWeekDay(getWeekDayShort(i));
            // The week start is a Sunday midnight, so index 0 lands on Monday and index 6 on the
            // next Sunday.
            weekDayBean.setDayTime((i + 1) * 86400000L + start);
            // Today and past-day markers apply only to the current week.
            if (weekOffset == 0) {
                if (todayIndex == i) {
                    weekDayBean.setToday(true);
                    weekDayBean.setWeekDay("今");
                } else if (todayIndex > i) {
                    weekDayBean.setLast(true);
                }
            }
            weekDays.add(weekDayBean);
        }
        if (weekOffset == 0) {
            weekAdapter.setSelectedPosition(todayIndex);
            if (todayIndex >= 0 && todayIndex < weekDays.size()) {
                selectedDayStart = weekDays.get(todayIndex).getDayTime();
                // Formatting to a date and parsing it back strips the time of day, leaving that
                // day's midnight.
                slotTime = TimeUtil.strToLong(TimeUtil.longToString(weekDays.get(todayIndex).getDayTime(),"yyyy/MM/dd"),"yyyy/MM/dd");
            }
        } else {
            weekAdapter.setSelectedPosition(0);
            if (weekDays.size() > 0) {
                selectedDayStart = weekDays.get(0).getDayTime();
                slotTime = TimeUtil.strToLong(TimeUtil.longToString(weekDays.get(0).getDayTime(),"yyyy/MM/dd"),"yyyy/MM/dd");
            }
        }
        // Covers the day up to its last second: start + 86,400,000 − 1,000 ms.
        selectedDayEnd = selectedDayStart + 86400000 - 1000;
        weekAdapter.setNewData(weekDays);
    }

    /**
     * Returns midnight of the Sunday just before the Monday-first week, shifted by weekOffset
     * weeks. For a Wednesday with offset 0, that is the Sunday three days earlier.
     */
    public final long getWeekStartMillis() {
        Calendar calendar = Calendar.getInstance();
        // A Sunday belongs to the week that began on the Sunday before.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        calendar.add(Calendar.WEEK_OF_YEAR, weekOffset);
        // Moves back to the first day of the week. For a Wednesday (4), that is 1 − 4 = −3 days,
        // which lands on Sunday.
        calendar.add(Calendar.DAY_OF_WEEK, calendar.getActualMinimum(Calendar.DAY_OF_WEEK) - calendar.get(Calendar.DAY_OF_WEEK));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * The hour labels and slot rows use separate vertical lists, one label per two slot rows.
     */
    public final void initTimeAdapters() {
        mHourRecycle.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        mTimeRecycle.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        timeAdapter = new TeacherTimeAdapter(new ArrayList<>());
        timeLeftAdapter = new TeacherTimeLeftAdapter(new ArrayList<>());
        mTimeRecycle.setAdapter(timeAdapter);
        mHourRecycle.setAdapter(timeLeftAdapter);
        timeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (timeAdapter == null) {
                return;
            }
            // Only status 1 slots can be toggled in and out of the adapter's selection.
            if (timeAdapter.getItem(position).getStatus() == 1) {
                if (timeAdapter.isSelected(timeAdapter.getItem(position))) {
                    timeAdapter.deselect(timeAdapter.getItem(position));
                } else {
                    timeAdapter.select(timeAdapter.getItem(position));
                }
                // Redraws just the tapped row to show its new selected state.
                timeAdapter.refreshItem(position);
            }

        });
    }

    public final void initTeacherInfo() {
        // Requires getTeacherExt to be non-null here, unlike the guarded uses elsewhere.
        ImageLoader.getInstance().loadCircleImage(mIcon, teacherData.getTeacherExt().getIcon());
        mTeacherName.setText(teacherData.getUsername());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivityContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTagView.setLayoutManager(linearLayoutManager);
        TeacherTagAdapter teacherTagAdapter = new TeacherTagAdapter(teacherData.getSubjects());
        mTagView.setAdapter(teacherTagAdapter);


        mDesc.setText(teacherData.getTeacherExt().getDescribe());
        // The header shows today's date and weekday, not the selected day.
        mCurrentDayText.setText(TimeUtil.dateToStr(todayCalendar.getTime(), "yyyy/MM/dd") + " " + getWeekDayLong(todayIndex));
    }

    public final void initWeekView() {
        if(teacherData!=null&&teacherData.getTeacherExt()!=null){
            tv_tip.setText(getString(R.string.one_by_one_tip, teacherData.getTeacherExt().getPrice()));
        }
        // Seven columns, so the seven days form a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivityContext(), 7);
        mWeekView.setLayoutManager(layoutManager);
        weekAdapter = new TeacherWeekAdapter(new ArrayList<>());
        // Tapping a day moves the selection and the request window to that day, then fetches its
        // slots.
        weekAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            weekAdapter.setSelectedPosition(position);
            selectedDayStart = weekAdapter.getItem(position).getDayTime();
            selectedDayEnd = selectedDayStart + 86400000 - 1000;
            slotTime = TimeUtil.strToLong(TimeUtil.longToString(weekAdapter.getItem(position).getDayTime(),"yyyy/MM/dd"),"yyyy/MM/dd");

            requestTimes();
        });
        mWeekView.setAdapter(weekAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public TeacherReservePresenter createPresenter() {
        return new TeacherReservePresenter(this);
    }

    /**
     * Clears the picked slots and reloads the day, so booked slots show their new state before the
     * success dialog appears.
     */
    @Override
    public void showReserveSuccess(BaseData data) {
        if (timeAdapter != null) {
            timeAdapter.getSelectedItems().clear();
        }
        requestTimes();
        ShowDialogUtils.showSuccessDialog(getActivityContext(), new ShowDialogUtils.OnViewClick() {
            @Override
            public void onClick() {
                openActivity(AllMyOneByOneCourseActivity.class);

            }
        });
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showTeacherTimes(TeacherTimeBean bean) {
        teacherTimeBean = bean;
        refreshTimeSlots();
    }

    /**
     * Maps a Monday-first index (0 to 6) to a short day name; any other index returns null.
     */
    public final String getWeekDayShort(int index) {
        switch (index) {
            case 0: return "一";
            case 1: return "二";
            case 2: return "三";
            case 3: return "四";
            case 4: return "五";
            case 5: return "六";
            case 6: return "日";
        }
        return null;
    }
    /**
     * Same indexing as getWeekDayShort, returning the long day name.
     */
    public final String getWeekDayLong(int index) {
        switch (index) {
            case 0: return "周一";
            case 1: return "周二";
            case 2: return "周三";
            case 3: return "周四";
            case 4: return "周五";
            case 5: return "周六";
            case 6: return "周日";
        }
        return null;
    }


}
