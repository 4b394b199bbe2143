/*
 * Shows each system notice as a single line of text built from its title, in the fixed row layout
 * item_dynamic_notify.
 */
package com.veldarex.client.ui.community.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.veldarex.client.R;
import com.veldarex.client.module.community.CommunityDynamicNotifyBean;

import java.util.List;

/**
 * @Description 动态 -> 系统 通知
 */
public class CommunityDynamicNotifyAdapter extends BaseQuickAdapter<CommunityDynamicNotifyBean.DataBean, BaseViewHolder> {

    public CommunityDynamicNotifyAdapter(List<CommunityDynamicNotifyBean.DataBean> data) {
        super(R.layout.item_dynamic_notify, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommunityDynamicNotifyBean.DataBean item) {
        TextView tvName = holder.getView(R.id.tv_name);

        // The title is wrapped in '#' marks, so "Update" becomes "#Update#". It is placed into the
        // sys_notify_title_tip_3 format string, and that wrapped part is passed to getColorStr
        // with the color. An empty title clears the text, so a recycled row shows nothing stale.
        if (!TextUtils.isEmpty(item.getTitle())) {
            //这里是用来改变颜色的 颜色匹配
            String title = "#".concat(item.getTitle()).concat("#");
            String resultTitle = mContext.getString(R.string.sys_notify_title_tip_3, title);
            tvName.setText(StringUtils.getColorStr(resultTitle, title, Color.parseColor("#fc7eb5")));
        } else {
            tvName.setText("");
        }
    }
}
