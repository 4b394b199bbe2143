package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The half-hour slot grid: a blank row, a free slot (status 1) that can be picked, or a taken one.
 * Picked slots are kept across reloads until cleared.
 */
public class TeacherTimeAdapter extends BaseQuickAdapter<TeacherTimeBean.DataBean, BaseViewHolder> {
    public List<TeacherTimeBean.DataBean> selectedItems = new ArrayList<>();

    public TeacherTimeAdapter(List<TeacherTimeBean.DataBean> data) {
        super(R.layout.item_teacher_time, data);
    }

    public List<TeacherTimeBean.DataBean> getSelectedItems() {
        return selectedItems;
    }

    public boolean isSelected(TeacherTimeBean.DataBean item) {
        return indexOf(item) >= 0;
    }

    public void select(TeacherTimeBean.DataBean item) {
        selectedItems.add(item);
    }

    public void deselect(TeacherTimeBean.DataBean item) {
        selectedItems.remove(indexOf(item));
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /** Slots are the same when their ids are, so a picked slot stays picked after a reload. */
    private int indexOf(TeacherTimeBean.DataBean item) {
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getId() == item.getId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherTimeBean.DataBean item) {
        if (item.getStartTime() == 0) {
            helper.setText(R.id.tv_time, "");
        } else {
            String time = TimeUtil.longToString(item.getStartTime(), "HH:mm") + "-" + TimeUtil.longToString(item.getEndTime(), "HH:mm");
            helper.setText(R.id.tv_time, item.getStatus() == 1 ? time : time + " 已约");
        }
        helper.getView(R.id.tv_time).setEnabled(item.getStatus() == 1);
        helper.getView(R.id.tv_time).setSelected(item.getStartTime() != 0 && isSelected(item));
        helper.addOnClickListener(R.id.tv_time);
    }
}
