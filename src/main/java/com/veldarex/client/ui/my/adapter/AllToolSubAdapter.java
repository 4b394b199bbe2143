/*
 * Shows each tag string of one tool in an item_all_tool_tag layout; AllToolAdapter creates one of
 * these adapters per row, holding that tool's tag list.
 */
package com.veldarex.client.ui.my.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldarex.client.R;

import java.util.List;

/**
 * The tags of one tool, each a small label.
 */
public class AllToolSubAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AllToolSubAdapter(List<String> data) {
        super(R.layout.item_all_tool_tag, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag, item);
    }
}
