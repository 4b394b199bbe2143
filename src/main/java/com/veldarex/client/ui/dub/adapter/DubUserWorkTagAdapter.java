/*
 * Shows top-level play-type categories as a tab-like row in which the selected category is
 * emphasized. setSelectedItem stores the chosen bean and triggers a full redraw. convert then
 * restyles every row by comparing ids: the match becomes selected, bold and 18sp, and every other
 * row becomes unselected, normal and 14sp.
 */
package com.veldarex.client.ui.dub.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.dub.DubPlayTypesBean;

import java.util.List;

public class DubUserWorkTagAdapter extends BaseQuickAdapter<DubPlayTypesBean.DataBean, BaseViewHolder> {
    public DubPlayTypesBean.DataBean selectedItem;

    public DubUserWorkTagAdapter(List<DubPlayTypesBean.DataBean> mList) {
        super(R.layout.item_dub_user_work_tab_1, mList);
    }


    /**
     * A null item clears the emphasis from every row once the list redraws.
     */
    public void setSelectedItem(DubPlayTypesBean.DataBean item) {
        selectedItem = item;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DubPlayTypesBean.DataBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getText());
        // Style, size and selection are all reset in every branch, because recycled views would
        // otherwise carry the bold 18sp style onto rows that are not selected.
        if (selectedItem != null) {
            if (selectedItem.getId() == item.getId()) {
                tvName.setSelected(true);
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                tvName.setSelected(false);
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        } else {
            tvName.setSelected(false);
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }
}
