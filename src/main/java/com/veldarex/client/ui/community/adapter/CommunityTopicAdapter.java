/*
 * Binds topic beans into a row layout the caller chooses. The cover is loaded with rounded
 * corners, and the name and a shortened discussion count are set as text, with an empty name shown
 * as blank.
 */
package com.veldarex.client.ui.community.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.module.community.CommunityTopicBean;

import java.util.List;

/**
 * 话题列表: each topic's cover, name and how much it is discussed.
 */
public class CommunityTopicAdapter extends BaseQuickAdapter<CommunityTopicBean, BaseViewHolder> {

    public CommunityTopicAdapter(List<CommunityTopicBean> data, @LayoutRes int layoutResId) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommunityTopicBean item) {
        RoundedImageView ivCover = holder.getView(R.id.iv_cover);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvDiscussCount = holder.getView(R.id.tv_discuss_count);
        // The 6dp radius is converted to pixels for this device; icon_ht is passed for both
        // fallback images, so loading and failure look the same.
        ImageLoader.getInstance().loadRounded(ivCover, item.getCoverUrl(),
                DensityUtil.dip2px(mContext, 6f), R.drawable.icon_ht, R.drawable.icon_ht);
        tvName.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        // getSimpleCount shortens the raw discussion count before it is put into the
        // community_search_topic_list_count format string.
        tvDiscussCount.setText(mContext.getString(R.string.community_search_topic_list_count,
                StringUtils.getSimpleCount(item.getDiscussCount())));
    }
}
