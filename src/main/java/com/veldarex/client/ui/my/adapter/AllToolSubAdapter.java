package com.veldarex.client.ui.my.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldarex.client.R;

import java.util.List;

/**
 * A tool app's tags, one small label each.
 */
public class AllToolSubAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AllToolSubAdapter(List<String> tags) {
        super(R.layout.item_all_tool_sub, tags);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String tag) {
        helper.setText(R.id.tv_tag, tag);
    }
}
