/*
 * Binds each AllToolBean to a row of item_all_tool. The icon, title and subtitle are filled
 * directly, and the tool's tags go into a nested horizontal list driven by AllToolSubAdapter.
 */
package com.veldarex.client.ui.my.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.my.AllToolBean;

import java.util.List;

/**
 * Rows of the tool list: icon, name, subtitle and the tags in a row.
 */
public class AllToolAdapter extends BaseQuickAdapter<AllToolBean, BaseViewHolder> {

    public AllToolAdapter(List<AllToolBean> data) {
        super(R.layout.item_all_tool, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AllToolBean item) {
        // getLogoRes is used as a drawable resource id, not as a URL.
        helper.setImageResource(R.id.iv_logo, item.getLogoRes());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_sub, item.getSubTitle());
        RecyclerView tags = helper.getView(R.id.rv_tags);
        // A new layout manager and a new tag adapter are set on every bind, so a recycled row
        // shows the current tool's tags and not those of the row it last held.
        tags.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        tags.setAdapter(new AllToolSubAdapter(item.getTags()));
    }
}
