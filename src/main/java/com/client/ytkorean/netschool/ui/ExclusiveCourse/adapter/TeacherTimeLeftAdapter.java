package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;

import java.util.List;

/**
 * The hour labels beside the slot grid, one per two half-hour rows.
 */
public class TeacherTimeLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TeacherTimeLeftAdapter(List<String> data) {
        super(R.layout.item_teacher_time_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_hour, item);
    }
}
