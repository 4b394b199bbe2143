/*
 * Binds each WeekDayBean to an item_teacher_week cell, showing its weekday text and its day time
 * as a two-digit day of month, and marks one cell through selectedPosition; taps on a cell's root
 * reach the adapter's child-click listener.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.WeekDayBean;

import java.util.List;

/**
 * The week strip: weekday and day of month; the selected day is marked.
 */
public class TeacherWeekAdapter extends BaseQuickAdapter<WeekDayBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first cell is marked until setSelectedPosition is called.
     */
    public int selectedPosition;

    public TeacherWeekAdapter(List<WeekDayBean> data) {
        super(R.layout.item_teacher_week, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding every row clears the mark on the old cell as well as setting it on the new
        // one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekDayBean item) {
        helper.setText(R.id.tv_week, item.getWeekDay());
        helper.setText(R.id.tv_day, TimeUtil.longToString(item.getDayTime(), "dd"));
        helper.getView(R.id.ll_root).setSelected(helper.getAdapterPosition() == selectedPosition);
        helper.getView(R.id.ll_root).setEnabled(!item.isLast());
        helper.addOnClickListener(R.id.ll_root);
    }
}
