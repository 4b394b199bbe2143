/*
 * Binds each booked 1-on-1 lesson to an item_my_1v1_course row showing the teacher's name and the
 * start time. The row's two buttons go to one listener: bt_enter calls openCourseUrl and bt_cancel
 * calls onOneByOneSelected. Both callbacks receive the row's own data object, so the receiver
 * decides what to open or cancel. The listener field is checked at tap time, and taps are dropped
 * while it is null.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;

import java.util.List;

/**
 * My booked 1-on-1 lessons: teacher and time, with "enter" (the lesson's room) and "cancel".
 */
public class OneByOneCourseAdapter extends BaseQuickAdapter<OneByOneCourseBean.DataBean, BaseViewHolder> {
    public On1v1CourseButtonClickListener listener;

    public OneByOneCourseAdapter(Context context, List<OneByOneCourseBean.DataBean> data) {
        super(R.layout.item_my_1v1_course, data);
    }

    public void setOn1v1CourseButtonClickListener(On1v1CourseButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OneByOneCourseBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTeacherName());
        helper.setText(R.id.tv_time, TimeUtil.longToString(item.getStartDate(), "yyyy/MM/dd HH:mm"));
        helper.getView(R.id.bt_enter).setOnClickListener(v -> {
            if (listener != null) {
                listener.openCourseUrl(item);
            }
        });
        // The cancel button only reports the row to the listener; no request is made here.
        helper.getView(R.id.bt_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onOneByOneSelected(item);
            }
        });
    }

    /**
     * One interface serves both buttons, so a caller has to supply both methods.
     */
    public interface On1v1CourseButtonClickListener {
        void openCourseUrl(OneByOneCourseBean.DataBean data);

        void onOneByOneSelected(OneByOneCourseBean.DataBean data);
    }
}
