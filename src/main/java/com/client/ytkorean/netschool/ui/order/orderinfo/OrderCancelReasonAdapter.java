/*
 * Shows cancel reasons as a single-choice list: the row at selectedPosition gets the selected icon
 * and all others the unselected one, and getSelectedItem returns that row's text.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;

import java.util.List;

public class OrderCancelReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first reason is preselected.
     */
    public int selectedPosition = 0;

    public OrderCancelReasonAdapter(List<String> data) {
        super(R.layout.item_order_cancel_reason, data);
    }

    public String getSelectedItem() {
        return getItem(selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row, so the old row loses its icon and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_xz);
        } else {
            helper.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_wxz);
        }
        helper.setText(R.id.mText, item);
        helper.addOnClickListener(R.id.item_all);
    }
}
