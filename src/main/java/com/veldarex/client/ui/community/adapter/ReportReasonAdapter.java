/*
 * Lists report reasons as text rows, each with a select icon. It keeps the single chosen reason as
 * a string and redraws every row when that choice changes.
 */
package com.veldarex.client.ui.community.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldarex.client.R;

import java.util.List;

public class ReportReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Selection is matched by string value, so duplicate reason texts would all show as chosen.
     */
    public String selectedReason;

    public ReportReasonAdapter(List<String> data) {
        super(R.layout.item_community_report_reason, data);
    }

    public String getSelectedReason() {
        return selectedReason;
    }

    public void setSelectedReason(String selectedReason) {
        this.selectedReason = selectedReason;
        // Redraws every row, because the old and new selections may be any two rows.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        TextView tv_reason = baseViewHolder.getView(R.id.tv_reason);
        ImageView iv_select = baseViewHolder.getView(R.id.iv_select);
        if (!TextUtils.isEmpty(s)) {
            tv_reason.setText(s);
        } else {
            tv_reason.setText("");
        }
        // An empty or null selection marks no row; otherwise the row whose text equals it gets the
        // chosen icon.
        if (!TextUtils.isEmpty(selectedReason) && selectedReason.equals(s)) {
            iv_select.setImageResource(R.drawable.ht_qd);
        } else {
            iv_select.setImageResource(R.drawable.ht_gx);
        }
    }
}
