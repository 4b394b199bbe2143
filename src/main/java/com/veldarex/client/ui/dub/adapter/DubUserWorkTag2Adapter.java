/*
 * Lists video content types as selectable tags and highlights the one whose id matches the stored
 * selection. The caller sets the selection through setSelectedItem, which redraws every row;
 * convert then compares each row's id against it and toggles the TextView's selected state.
 */
package com.veldarex.client.ui.dub.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.dub.DubPlayTypesBean;

import java.util.List;

public class DubUserWorkTag2Adapter extends BaseQuickAdapter<DubPlayTypesBean.DataBean.VideoContentTypesBean, BaseViewHolder> {
    /**
     * Null means no tag is highlighted; rows are matched to it by id, not by object identity.
     */
    public DubPlayTypesBean.DataBean.VideoContentTypesBean selectedItem;

    public DubUserWorkTag2Adapter(List<DubPlayTypesBean.DataBean.VideoContentTypesBean> mList) {
        super(R.layout.item_dub_user_work_tab_2, mList);
    }

    public DubPlayTypesBean.DataBean.VideoContentTypesBean getSelectedItem() {
        return selectedItem;
    }

    /**
     * Redraws the whole list so the previous and new selections both repaint.
     */
    public void setSelectedItem(DubPlayTypesBean.DataBean.VideoContentTypesBean item) {
        selectedItem = item;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DubPlayTypesBean.DataBean.VideoContentTypesBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getContentTypeName());
        // Each branch sets the selected state explicitly, because recycled views would otherwise
        // keep a stale highlight.
        if (selectedItem != null) {
            if (selectedItem.getId() == item.getId()) {
                tvName.setSelected(true);
            } else {
                tvName.setSelected(false);
            }
        } else {
            tvName.setSelected(false);
        }
    }
}
