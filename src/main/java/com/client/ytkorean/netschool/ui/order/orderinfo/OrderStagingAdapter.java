package com.client.ytkorean.netschool.ui.order.orderinfo;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the installments of one order and tracks which ones are chosen for payment.
 */
public class OrderStagingAdapter extends BaseQuickAdapter<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean, BaseViewHolder> {
    public int orderStatus;

    /**
     * Holds positions with getHeaderLayoutCount() already added, the same values convert() compares against
     * helper.getAdapterPosition().
     */
    public List<Integer> selectedPositions = new ArrayList<>();

    public OrderStagingAdapter(List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> data) {
        super(R.layout.item_staging_list, data);
    }

    public List<Integer> selectAll() {
        selectedPositions.clear();
        for (int i = 0; i < getData().size(); i++) {
            // Every item is added, whatever its paid status.
            selectedPositions.add(i + getHeaderLayoutCount());
        }
        notifyDataSetChanged();
        return selectedPositions;
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
        notifyDataSetChanged();
    }

    /**
     * Takes a position without the getHeaderLayoutCount() offset, because getItem() below needs the raw index.
     */
    public void toggleSelection(int position) {
        // Paid installments (status 1) can never be selected.
        if (getItem(position).getStatus() == 1) return;
        //选中位置包含头部数量偏移
        position += getHeaderLayoutCount();
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(Integer.valueOf(position));
        } else {
            selectedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean item) {
        //已关闭
        if (orderStatus == 2 || orderStatus == 3) {
            // INVISIBLE rather than GONE, so the text keeps its place in the row.
            helper.getView(R.id.mSelect).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.mSelect).setVisibility(View.VISIBLE);
            // Paid status takes precedence over selection when choosing the icon.
            if (item.getStatus() == 1) {
                helper.setImageResource(R.id.mSelect, R.drawable.gmcg_icon_fq_zfcg);
            } else if (selectedPositions.contains(helper.getAdapterPosition())) {
                helper.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_xz);
            } else {
                helper.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_wxz);
            }
        }
        // The stage number printed is helper.getAdapterPosition(), and only the "￥price" part is recoloured.
        String text = String.format("第%d阶段课程最后付款时间：%s\n需付款  ￥%s", helper.getAdapterPosition(), item.getDueDate(), item.getPrice());
        helper.setText(R.id.mText, SpannableUtil
                .changeTextColor(Color.parseColor("#dd2925"), text,
                        String.format("￥%s", item.getPrice())));
        helper.addOnClickListener(R.id.item_all);
    }

    /**
     * A null or empty list leaves the current selection as it is. Otherwise the values are copied
     * into the existing list without adding the getHeaderLayoutCount() offset or calling notifyDataSetChanged().
     */
    public void setSelectedPositions(List<Integer> selectedPositions) {
        if (ArrayListUtil.isNotEmpty(selectedPositions)) {
            this.selectedPositions.clear();
            for (int i = 0; i < selectedPositions.size(); i++) {
                this.selectedPositions.add(selectedPositions.get(i));
            }
        }
    }
}
