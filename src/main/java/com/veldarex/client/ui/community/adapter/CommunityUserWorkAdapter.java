/*
 * Binds each work of a user into item_community_user_work: the cover image is loaded from its URL,
 * and the title is set, or left blank when it is empty.
 */
package com.veldarex.client.ui.community.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.veldarex.client.R;
import com.veldarex.client.module.community.UserWorkBean;

import java.util.List;

/**
 * A user's dub works, two to a row: the cover and the title.
 */
public class CommunityUserWorkAdapter extends BaseQuickAdapter<UserWorkBean.DataBean, BaseViewHolder> {

    public CommunityUserWorkAdapter(List<UserWorkBean.DataBean> data) {
        super(R.layout.item_community_user_work, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UserWorkBean.DataBean item) {
        // The cover view is looked up on every bind because rows are recycled, and each bind must
        // load the image of the new item.
        ImageView ivCover = holder.getView(R.id.iv_cover);
        ImageLoader.getInstance().loadImage(ivCover, item.getCover());
        holder.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
    }
}
