/*
 * Binds each saved search record into item_community_search_history, showing its keyword and
 * exposing its delete button for the screen to handle.
 */
package com.veldarex.client.ui.community.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;
import com.veldarex.client.R;

import java.util.List;

/**
 * 搜索历史: each keyword searched, with its delete button.
 */
public class CommunitySearchHistoryAdapter extends BaseQuickAdapter<CommunitySearchRecord, BaseViewHolder> {

    public CommunitySearchHistoryAdapter(List<CommunitySearchRecord> data) {
        super(R.layout.item_community_search_history, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommunitySearchRecord item) {
        holder.setText(R.id.tv_name, item.keyword);
        // The tap goes to the adapter's child-click listener, so whoever sets that listener has to
        // do the removal.
        holder.addOnClickListener(R.id.bt_delete);
    }
}
