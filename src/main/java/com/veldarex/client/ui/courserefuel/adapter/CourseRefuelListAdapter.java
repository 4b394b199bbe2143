/*
 * Binds a mixed list of section titles, course-refuel entries and an empty-state row, where every
 * entry row shares one time window set through setTimes. For entry rows, convert fills texts and
 * icons by the entry's type, sets the action button to active or ended by comparing the current
 * time to the shared deadline, and asks buildTimeText for the time label. buildTimeText either
 * returns a fixed label or starts a one-second CountDownTimer that writes to the label itself,
 * holding it in mCountDownTimers keyed by the label view's hash code. setTimes has to run before
 * rows bind, and cancelCountDowns stops every timer still held.
 */
package com.veldarex.client.ui.courserefuel.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.veldarex.client.R;
import com.veldarex.client.module.courserefuel.CourseRefuelListData;

import io.reactivex.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CourseRefuelListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public SimpleDateFormat mMMDDFormat = new SimpleDateFormat("MM月dd日");
    public SimpleDateFormat mDDFormat = new SimpleDateFormat("dd日");
    public String[] mWeeks = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Epoch milliseconds stored by setTimes; mDeadline alone decides whether entry rows read as
     * ended.
     */
    public long mStartTime, mEndTime, mDeadline;
    public Date mStartDate, mEndDate;
    public int mAppointmentMode; // 1为预约，2为限时

    /**
     * Running countdowns keyed by the hash code of the TextView they update, so rebinding a
     * recycled holder finds and cancels the timer already on its view.
     */
    public SparseArray<CountDownTimer> mCountDownTimers = new SparseArray<>();

    public CourseRefuelListAdapter(List<MultiItemEntity> data) {
        super(data);
        // Keys match the entities' item types: 0 section title, 1 entry, 2 empty-state row.
        addItemType(0, R.layout.item_book_course_title);
        addItemType(1, R.layout.item_book_course_1);
        addItemType(2, R.layout.item_book_course_empty);
    }

    /**
     * Cancels and drops every held timer; otherwise each keeps ticking and writing to its view
     * until its duration runs out.
     */
    public void cancelCountDowns() {
        for (int i = 0, n = mCountDownTimers.size(); i < n; i++) {
            CountDownTimer countDown = mCountDownTimers.valueAt(i);
            if (countDown != null) countDown.cancel();
        }
        mCountDownTimers.clear();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        holder.itemView.getContext();
        switch (holder.getItemViewType()) {
            case 0:
                CourseRefuelListData.DataBean.Title titleBean = (CourseRefuelListData.DataBean.Title) multiItemEntity;
                holder.setText(R.id.tv_title, titleBean.getTitle());
                break;
            case 1:
                CourseRefuelListData.DataBean.CourseRefuelsBean refuelBean = (CourseRefuelListData.DataBean.CourseRefuelsBean) multiItemEntity;
                // Types outside 1 to 4 set no texts or icon, so a recycled holder keeps the
                // previous row's values apart from the re-shown user icon.
                int componentType = refuelBean.getType();
                // Reset to visible on each bind because the Q&A case hides it and holders are
                // reused.
                holder.setVisible(R.id.iv_user_icon, true);
                switch (componentType) {
                    case 1://课程
                        holder.setText(R.id.tv_title, refuelBean.getTitle())
                                .setText(R.id.tv_username, refuelBean.getTeacherName())
                                .setText(R.id.tv_desc, refuelBean.getIntroduce());
                        ImageLoader.getInstance().loadCircleImage(holder.getView(R.id.iv_user_icon), refuelBean.getTeacherImg());
                        ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(R.drawable.icon_ke191218);
                        break;
                    case 2://问答
                        // Q&A rows show the introduction in the username slot and clear the
                        // description.
                        holder.setText(R.id.tv_title, refuelBean.getTitle())
                                .setText(R.id.tv_username, refuelBean.getIntroduce())
                                .setText(R.id.tv_desc, "");
                        holder.setVisible(R.id.iv_user_icon, false);
                        ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(R.drawable.icon_wen191218);
                        break;
                    case 3://试听课
                        holder.setText(R.id.tv_title, refuelBean.getTitle())
                                .setText(R.id.tv_username, refuelBean.getTeacherName())
                                .setText(R.id.tv_desc, refuelBean.getIntroduce());
                        ImageLoader.getInstance().loadCircleImage(holder.getView(R.id.iv_user_icon), refuelBean.getTeacherImg());
                        ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(R.drawable.icon_shi191218);
                        break;
                    case 4://资讯
                        holder.setText(R.id.tv_title, refuelBean.getTitle())
                                .setText(R.id.tv_username, refuelBean.getTeacherName())
                                .setText(R.id.tv_desc, refuelBean.getIntroduce());
                        ImageLoader.getInstance().loadCircleImage(holder.getView(R.id.iv_user_icon), refuelBean.getTeacherImg());
                        ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(R.drawable.icon_zixun191218);
                        break;
                }


                holder.addOnClickListener(R.id.tv_btn);
                long selectedTime = System.currentTimeMillis();//获取当前时间

                // A current time exactly equal to mDeadline still counts as open; once past, Q&A
                // rows read expired and all other types read ended.
                if (selectedTime > mDeadline) {
                    holder.setBackgroundRes(R.id.tv_btn, R.drawable.shape_book_course_uncheck_btn_bg);
                    holder.getView(R.id.tv_btn).setClickable(false);
                    holder.setText(R.id.tv_btn, componentType == 2 ? "已过期" : "已结束");
                } else {
                    holder.setBackgroundRes(R.id.tv_btn, R.drawable.shape_book_course_advanced_btn_bg);
                    holder.getView(R.id.tv_btn).setClickable(true);
                    String btnTitle = componentType == 2 ? "获取" : "去上课";
                    holder.setText(R.id.tv_btn, btnTitle);
                }

                // The remaining time is negative past the deadline, but it only feeds the
                // countdown branch, which outDeadline rules out.
                String desc = buildTimeText(holder.getView(R.id.tv_time), mDeadline - selectedTime, selectedTime > mDeadline);
                // An empty result means a countdown now owns the label or no case matched, so the
                // label's current text is left in place.
                if (!TextUtils.isEmpty(desc)) {
                    holder.setText(R.id.tv_time, desc);
                }
                break;
            case 2:
                // Hides the free-booking view and wires only the advance-booking button to the
                // item-child click callback.
                holder.setGone(R.id.tv_book_free, false);
                holder.addOnClickListener(R.id.tv_book_advance);
                break;
        }
    }

    /**
     * Returns label text for the shared window, or an empty string when it started a countdown
     * instead or the mode matches no case.
     */
    public final String buildTimeText(TextView tv_time, long time, boolean outDeadline) {
        CountDownTimer countDownTimer = mCountDownTimers.get(tv_time.hashCode());
        // Stops whatever timer an earlier bind left on this same view before anything new is
        // shown.
        if (countDownTimer != null) countDownTimer.cancel();

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(mStartTime);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes mWeeks; a Sunday start
        // gives 0 and 周日.
        int weekStart = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        calendar.setTimeInMillis(mEndTime);
        int weekEnd = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        calendar.setTimeInMillis(mDeadline);
        int weekDeadline = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        if (outDeadline) {
            // Past the deadline, booking mode shows the deadline's month, day and weekday,
            // time-limited mode shows a zeroed clock, and other modes fall through to the empty
            // return.
            switch (mAppointmentMode) {
                case 1:
                    return "时间：" + mMMDDFormat.format(mDeadline) + " " + mWeeks[weekDeadline];
                case 2:
                    return "限时： 00:00:00";
            }
        } else {
            switch (mAppointmentMode) {
                case 1:
                    switch (AppConfigUtils.getAppConfigData().getCourseRefuel().getAppointmentSwitch()) {
                        case 0://月日格式
                            // A gap of 0 from TimeUtil prints one date; otherwise a Monday start
                            // and a Wednesday end print the start as MM月dd日, then /dd日 of the end,
                            // then 周一/周三.
                            int gapDay = TimeUtil.getGapDay(new Date(mStartTime), new Date(mEndTime));
                            return gapDay == 0 ? "上课时间：" + mMMDDFormat.format(mStartTime) + " " + mWeeks[weekStart] :
                                    "上课时间：" + mMMDDFormat.format(mStartTime) + "/" + mDDFormat.format(mEndTime) + " " + mWeeks[weekStart] + "/" + mWeeks[weekEnd];
                        case 1://限时时长格式
                            // Shows the length of the window between mStartDate and mEndDate as
                            // worded by TimeUtil.
                            return "限时" + TimeUtil.getDatePoor(mStartDate, mEndDate) + "内";
                    }
                    // 其他开关值与限时模式一样显示倒计时
                case 2:
                    // Counts down the time left to the deadline in one-second ticks, writing
                    // straight into the view because the method then returns an empty string.
                    CountDownTimer downTimer = new CountDownTimer(time, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tv_time.setText("限时获取：" + " " + TimeUtil.getFormatHMS(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            tv_time.setText("限时获取： 00:00:00");
                        }
                    };
                    downTimer.start();
                    // Stored under the view's hash code so the next bind of this view, or
                    // cancelCountDowns, can stop it.
                    mCountDownTimers.put(tv_time.hashCode(), downTimer);
                    break;
            }
        }
        return "";
    }

    /**
     * 设置时间段、截止时间及预约模式
     *
     * @param startTime       开始时间
     * @param endTime         结束时间
     * @param deadline        截止时间
     * @param appointmentMode 预约模式
     */
    public void setTimes(long startTime, long endTime, long deadline, int appointmentMode) {
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mDeadline = deadline;
        this.mAppointmentMode = appointmentMode;

        // Date forms of the window are kept for the duration label in buildTimeText.
        this.mStartDate = new Date(this.mStartTime);
        this.mEndDate = new Date(this.mEndTime);
    }
}
