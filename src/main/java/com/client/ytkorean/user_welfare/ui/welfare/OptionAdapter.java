/*
 * Grid adapter for the text options of a question. It supports multi-select (mode 1) and
 * single-select (any other mode). In multi-select, one flag per option marks it chosen and the
 * host activity toggles the flags. In single-select, one chosen position is kept. Each option is
 * drawn as chosen or plain, and a click on its text is passed to the host's child-click listener.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.user_welfare.R;

import java.util.List;

public class OptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Only the value 1 turns on multi-select. Any other value behaves as single-select.
     */
    public int selectMode = 0;
    /**
     * Allocated only in mode 1, sized to the list given to the constructor, so it stays null in
     * single-select mode. Entries hold 1 for chosen and 0 otherwise.
     */
    public int[] selectedFlags;
    /**
     * -1 means no option is chosen yet.
     */
    public int selectedPosition = -1;

    public OptionAdapter(List<String> data, int mode) {
        super(R.layout.item_option_type, data);
        this.selectMode = mode;
        if (mode == 1) {
            selectedFlags = new int[data.size()];
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row, so the previously chosen row loses its highlight.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        if (this.selectMode == 1) {
            // Indexes the flags by adapter position. This assumes the list has not grown since
            // construction.
            if (selectedFlags[helper.getAdapterPosition()] == 1) {
                helper.setTextColor(R.id.mContent, Color.parseColor("#ffffff"));
                helper.setBackgroundRes(R.id.mContent, R.drawable.bg_option_select);
            } else {
                helper.setTextColor(R.id.mContent, Color.parseColor("#1a1a1a"));
                helper.setBackgroundRes(R.id.mContent, R.drawable.bg_option_normal);
            }
        } else {
            if (helper.getAdapterPosition() == selectedPosition) {
                helper.setTextColor(R.id.mContent, Color.parseColor("#ffffff"));
                helper.setBackgroundRes(R.id.mContent, R.drawable.bg_option_select);
            } else {
                helper.setTextColor(R.id.mContent, Color.parseColor("#1a1a1a"));
                helper.setBackgroundRes(R.id.mContent, R.drawable.bg_option_normal);
            }
        }
        helper.setText(R.id.mContent, item);
        helper.addOnClickListener(R.id.mContent);
    }
}
