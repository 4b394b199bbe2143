/*
 * Shows a strip of eight cells counted from startTime, where the first seven each pick a day range
 * and the last is a fixed tip to contact an advisor. Tapping a cell calls selectItem, which stores
 * the index and rebinds every cell; binding the selected cell then reports its range to the
 * OnCheckChangeListener.
 */
package com.veldarex.client.ui.courserefuel.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldarex.client.R;

import io.reactivex.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

public class CourseRefuelTimeChooseAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * -1 means no cell is selected, so no range is reported before the first tap.
     */
    public int selectedIndex = -1;
    /**
     * One day in milliseconds: 86,400,000.
     */
    public long startTime, dayTime = 1000 * 60 * 60 * 24;
    public SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日");
    public String[] mWeeks = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public OnCheckChangeListener mListener;

    public CourseRefuelTimeChooseAdapter(long startTime) {
        // The integers only fix the count of eight cells; convert reads the holder position, never
        // the item.
        super(R.layout.item_course_refuel_time, Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7));
        this.startTime = startTime;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object zero) {
        int position = holder.getLayoutPosition();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        // Weekday index of the cell's first day, e.g. a Friday start (DAY_OF_WEEK 6) gives 5 at
        // position 0 and 6, Saturday, at position 1.
        int week = (calendar.get(Calendar.DAY_OF_WEEK) - 1 + position) % mWeeks.length;
        // per starts position whole days after startTime and next one day after per; position 3
        // gives startTime plus 259,200,000.
        long per = startTime + position * dayTime;
        long next = per + dayTime;

        holder.setText(R.id.tv_week, mWeeks[week] + "、" + mWeeks[(week + 1) % mWeeks.length])
                .setText(R.id.tv_days, mDateFormat.format(per) + "、" + mDateFormat.format(next))
                .setGone(R.id.tv_week, true);

        // Saturday and Sunday cells show a single day and report per as both ends of the range.
        if (week == 0 || week == 6) {
            holder.setText(R.id.tv_week, mWeeks[week])
                    .setText(R.id.tv_days, mDateFormat.format(per));
            next = per;
        }

        if (position == selectedIndex) {
            holder.setBackgroundRes(R.id.ll_bg, R.drawable.shape_course_refuel_time_choose_bg)
                    .setTextColor(R.id.tv_week, Color.parseColor("#ffffff"))
                    .setTextColor(R.id.tv_days, Color.parseColor("#ffffff"));
            // Fires on every bind of the selected cell, so each rebind reports the same range
            // again.
            if (mListener != null) mListener.onChecked(per, next);
        } else {
            holder.setBackgroundRes(R.id.ll_bg, R.drawable.shape_course_refuel_time_normal_bg)
                    .setTextColor(R.id.tv_week, Color.parseColor("#191919"))
                    .setTextColor(R.id.tv_days, Color.parseColor("#808080"));
        }
        // Applied after the selection styling so the last cell always looks like the tip, with its
        // weekday hidden.
        if (position == getData().size() - 1) {
            holder.setBackgroundRes(R.id.ll_bg, R.drawable.shape_course_refuel_time_tips_bg)
                    .setTextColor(R.id.tv_week, Color.parseColor("#b3b3b3"))
                    .setTextColor(R.id.tv_days, Color.parseColor("#b3b3b3"))
                    .setText(R.id.tv_days, "如需预约一周之后的\n服务，请联系顾问")
                    .setGone(R.id.tv_week, false);
        }

        holder.itemView.setOnClickListener(v -> selectItem(position));
    }

    public void selectItem(int position) {
        // The tip cell can never become the selection, so taps on it change nothing.
        if (position == getData().size() - 1) return;
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    public interface OnCheckChangeListener {
        void onChecked(long startTime, long endTime);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.mListener = listener;
    }
}
