/*
 * Binds each classroom entry to the item_rv_classroom row: picture, title with name, and a
 * done/total progress pair.
 */
package com.veldarex.client.ui.dialogue.classroom;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.module.dialogue.PointMapBean;

import java.util.List;

public class ClassRoomAdapter extends BaseQuickAdapter<PointMapBean.DataBean.PathsBean, BaseViewHolder> {

    public TextView tvTitle;
    public TextView tvIndex;
    public TextView tvTotal;
    public RoundedImageView ivPic;

    public ClassRoomAdapter(List<PointMapBean.DataBean.PathsBean> datas) {
        super(R.layout.item_rv_classroom, datas);
    }

    /**
     * The picture loads as a circle with default_headimg passed for both drawables; title and name
     * are joined with two spaces; done and total go to separate views, e.g. done 3 and total 10
     * show "3" and "/10". Registering rl_item_all as a click child is what makes
     * ClassRoomActivity's item-child listener fire.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, PointMapBean.DataBean.PathsBean item) {
        helper.itemView.getContext();
        ImageLoader.getInstance().loadCircleWithPlaceholder(helper.getView(R.id.iv_pic), item.getImg(), R.drawable.default_headimg, R.drawable.default_headimg);
        helper.setText(R.id.tv_title, item.getTitle() + "  " + item.getName());
        helper.setText(R.id.tv_index, item.getDone() + "");
        helper.setText(R.id.tv_total, "/" + item.getTotal());
        helper.addOnClickListener(R.id.rl_item_all);
    }
}
