/*
 * Binds each teacher record to an item_teacher_list card and sends taps on the card's root to the
 * adapter's child-click listener, where the screen that owns the grid handles them.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

import java.util.List;

/**
 * The teacher grid: photo, name, price and introduction; a tap on the card opens the booking.
 */
public class TeacherListAdapter extends BaseQuickAdapter<TeachersListBean.DataBean, BaseViewHolder> {

    public TeacherListAdapter(List<TeachersListBean.DataBean> data) {
        super(R.layout.item_teacher_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachersListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getUsername());
        // Price, description and photo all come from the teacher extension, so without one only
        // the name is set.
        if (item.getTeacherExt() != null) {
            helper.setText(R.id.tv_price, item.getTeacherExt().getPrice());
            helper.setText(R.id.tv_desc, item.getTeacherExt().getDescribe());
            ImageLoader.getInstance().loadCircleImage(helper.getView(R.id.iv_icon), item.getTeacherExt().getIcon());
        }
        helper.addOnClickListener(R.id.ll_root);
    }
}
