/*
 * Binds each series record to a recycled grid cell. convert runs on every bind and replaces the
 * title and cover image from that record.
 */
package com.veldarex.client.ui.dub.dubplaytyps.typelist;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.veldarex.client.R;
import com.veldarex.client.module.dub.DubFailarmysBean;

import java.util.List;

/**
 * One material series per cell: its cover and title; a tap on the cell opens the series.
 */
public class DubPlayTypesListAdapter extends BaseQuickAdapter<DubFailarmysBean.DataBean, BaseViewHolder> {

    public DubPlayTypesListAdapter(List<DubFailarmysBean.DataBean> data) {
        super(R.layout.item_dub_play_types_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DubFailarmysBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageLoader.getInstance().loadImage(helper.getView(R.id.iv_cover), item.getCoverImg());
        // The content area is registered for child clicks, which are delivered to the adapter's
        // item-child click listener with the cell's position.
        helper.addOnClickListener(R.id.ll_content);
    }
}
