/*
 * Fills each scene row of a BaseQuickAdapter list with the item's name, description and cover
 * image. The adapter only registers ll_content as a child-click view; the item-child click
 * listener set on the adapter decides what a tap does.
 */
package com.veldarex.client.ui.scene.scenelist;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.manager.ImageLoader;
import com.veldarex.client.module.scene.SceneListInfoBean;

import java.util.List;

/**
 * The scenes of the list: cover, name and description; a tap on the row (ll_content) opens it.
 */
public class SceneListRvApdater extends BaseQuickAdapter<SceneListInfoBean.DataBean.BooksBean, BaseViewHolder> {

    public SceneListRvApdater(List<SceneListInfoBean.DataBean.BooksBean> data) {
        super(R.layout.item_scene_book, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SceneListInfoBean.DataBean.BooksBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_desc, item.getDesc());
        ImageLoader.with(mContext).loadImage((ImageView) helper.getView(R.id.iv_cover), item.getImg());
        // addOnClickListener reports ll_content taps only to the adapter's child-click listener,
        // so with none set a tap does nothing.
        helper.addOnClickListener(R.id.ll_content);
    }
}
