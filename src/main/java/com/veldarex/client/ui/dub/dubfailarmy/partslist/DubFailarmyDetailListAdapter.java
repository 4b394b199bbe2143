/*
 * Binds each material record to a recycled cell of the parts grid. convert runs on every bind and
 * overwrites the title, count text and cover, so nothing from an earlier item survives.
 */
package com.veldarex.client.ui.dub.dubfailarmy.partslist;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.veldarex.client.R;
import com.veldarex.client.module.dub.DubFailarmyDetailListBean;

import java.util.List;

/**
 * One material (video) of a series part per cell: cover, title and how many dubbed it.
 */
public class DubFailarmyDetailListAdapter extends BaseQuickAdapter<DubFailarmyDetailListBean.DataBean, BaseViewHolder> {

    public DubFailarmyDetailListAdapter(List<DubFailarmyDetailListBean.DataBean> data) {
        super(R.layout.item_dub_failarmy_detail_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DubFailarmyDetailListBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_work_num, item.getWorkNum() + "人配音");
        ImageLoader.getInstance().loadImage(helper.getView(R.id.iv_cover), item.getCoverImageUrl());
        // Registers the content area for child clicks, which the adapter passes to its item-child
        // click listener along with the position.
        helper.addOnClickListener(R.id.ll_content);
    }
}
