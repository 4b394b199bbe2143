/*
 * Binds topic search results into item_community_search_topic rows: a rounded cover, a name with
 * the keyword highlighted, a tag icon and a formatted discussion count. Setting the keyword
 * rebinds every row right away so the highlight updates.
 */
package com.veldarex.client.ui.community.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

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
 * 论坛模块话题搜索
 */

public class CommunitySearchTopicAdapter extends BaseQuickAdapter<CommunityTopicBean, BaseViewHolder> {
    public String keyword;

    public CommunitySearchTopicAdapter(List<CommunityTopicBean> data) {
        super(R.layout.item_community_search_topic, data);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // The whole list is redrawn because any row's name may gain or lose a highlight.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommunityTopicBean item) {
        RoundedImageView ivAvatar = holder.getView(R.id.iv_cover);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvDiscussCount = holder.getView(R.id.tv_discuss_count);

        Drawable drawable = null;
        // Tag values 1, 2 and 3 each pick a trailing icon; any other value leaves it null, which
        // removes an icon left over from a recycled row.
        switch (item.getTag()){
            case 1:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_xin26);
                break;
            case 2:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_tuij26);
                break;
            case 3:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_re26);
                break;
        }
        if(drawable != null){
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tvName.setCompoundDrawables(null, null, drawable, null);

        // The cover has 6dp rounded corners and uses the same placeholder while loading and on
        // error.
        ImageLoader.getInstance().loadRounded(ivAvatar, item.getCoverUrl(),
                DensityUtil.dip2px(mContext, 6f), R.drawable.icon_ht,
                R.drawable.icon_ht);
        if (!TextUtils.isEmpty(item.getName())) {
            // The match is a case-sensitive substring test, and an empty keyword disables it.
            if (!TextUtils.isEmpty(keyword) && item.getName().contains(keyword)) {
                tvName.setText(StringUtils.getColorStr(item.getName(), keyword, Color.parseColor("#fc4e91")));
            } else {
                tvName.setText(item.getName());
            }
        } else {
            tvName.setText("");
        }
        // The count is shortened by getSimpleCount and inserted into a formatted string resource.
        tvDiscussCount.setText(mContext.getString(R.string.community_search_topic_list_count,
                StringUtils.getSimpleCount(item.getDiscussCount())));
    }
}
