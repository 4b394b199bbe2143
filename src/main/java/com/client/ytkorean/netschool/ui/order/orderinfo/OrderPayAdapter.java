/*
 * Lists pay methods as a single-choice list, showing each method's title and optional icon and
 * marking the row at selectedPosition as chosen.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.PayWayBean;

/**
 * 选择支付方式adapter
 */
public class OrderPayAdapter extends BaseQuickAdapter<PayWayBean ,BaseViewHolder> {
    /**
     * Defaults to 0, so the first method starts out selected.
     */
    public int selectedPosition;

    @Override
    public void convert(@NonNull  BaseViewHolder helper, PayWayBean item) {
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_xz);
        } else {
            helper.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_wxz);
        }
        helper.setText(R.id.mText, item.getTitle());
        // A resId of 0 means no icon, which leaves the layout's own image in place.
        if (item.getResId() != 0)
            helper.setImageResource(R.id.mImage, item.getResId());
        helper.addOnClickListener(R.id.item_all);
    }

    protected OrderPayAdapter() {
        // Built with no list; the rows come from data set on the adapter later.
        super(R.layout.item_order_pay, null);
    }
}
