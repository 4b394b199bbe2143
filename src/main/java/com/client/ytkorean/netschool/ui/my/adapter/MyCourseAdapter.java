/*
 * Binds each of the user's courses to one item_my_course row, showing the name, subtitle and start
 * time in the form yyyy/MM/dd HH:mm. A tap on the row's rl_bg background goes to the listener set
 * through setOnMyCourseButtonClickListener. The listener field is read when the tap happens, not
 * when the row is bound, so a listener set after the list is shown still receives taps.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.MyCourseBean;

import java.util.List;

/**
 * My courses: each course's next lesson and its start; tapping it opens the course.
 */
public class MyCourseAdapter extends BaseQuickAdapter<MyCourseBean.DataBean.DataSubBean, BaseViewHolder> {
    public OnMyCourseButtonClickListener listener;

    public MyCourseAdapter(Context context, List<MyCourseBean.DataBean.DataSubBean> data) {
        super(R.layout.item_my_course, data);
    }

    public void setOnMyCourseButtonClickListener(OnMyCourseButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MyCourseBean.DataBean.DataSubBean item) {
        helper.setText(R.id.tv_title, item.courseName);
        helper.setText(R.id.tv_sub_title, item.subTitle);
        helper.setText(R.id.tv_time, TimeUtil.longToString(item.getStartDate(), "yyyy/MM/dd HH:mm"));
        // The click handler captures this row's item, and a recycled view bound again to another
        // course gets a new handler for the new item.
        helper.getView(R.id.rl_bg).setOnClickListener(v -> {
            // With no listener set, the tap does nothing.
            if (listener != null) {
                listener.openClassCourse(item);
            }
        });
    }

    public interface OnMyCourseButtonClickListener {
        void openClassCourse(MyCourseBean.DataBean.DataSubBean data);
    }
}
