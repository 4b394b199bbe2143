/*
 * Lists dialogue pages by name, one row per page, all in a single layout. Each row registers its
 * layout_item area as a child click target, so the owner's item child click listener gets the
 * tapped page's position.
 */
package com.veldarex.client.ui.scene.detail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.scene.SceneActionInfoBean;

import java.util.List;

public class SceneDebugAdapter extends BaseQuickAdapter<SceneActionInfoBean.DialoguePages, BaseViewHolder> {

    public SceneDebugAdapter(@Nullable List<SceneActionInfoBean.DialoguePages> data) {
        super(R.layout.item_scene_debug, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SceneActionInfoBean.DialoguePages item) {
        helper.setText(R.id.tv_position, item.getName());
        helper.addOnClickListener(new int[]{R.id.layout_item});
    }
}
