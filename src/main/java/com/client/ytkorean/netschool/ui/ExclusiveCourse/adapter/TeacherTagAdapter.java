/*
 * Shows each subject's name in an item_teacher_tag view, one tag per subject in list order, and
 * handles no clicks of its own.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;

import java.util.List;

/**
 * A teacher's subjects as tags.
 */
public class TeacherTagAdapter extends BaseQuickAdapter<ProjectTypeBean.SubjectsBean, BaseViewHolder> {

    public TeacherTagAdapter(List<ProjectTypeBean.SubjectsBean> data) {
        super(R.layout.item_teacher_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectTypeBean.SubjectsBean item) {
        helper.setText(R.id.tv_tag, item.getName());
    }
}
