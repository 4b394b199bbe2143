/*
 * Binds hot search entries into item_search_hot rows as a title, with a trailing icon shown only
 * when the entry's isUp flag is set.
 */
package com.veldarex.client.ui.community.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.community.CommunityHotBean;

import java.util.List;

/**
 * 论坛模块搜索数据源
 */

public class CommunitySearchHotAdapter extends BaseQuickAdapter<CommunityHotBean.DataBean, BaseViewHolder> {

    public CommunitySearchHotAdapter(List<CommunityHotBean.DataBean> data) {
        super(R.layout.item_search_hot, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommunityHotBean.DataBean item) {
        TextView name = holder.getView(R.id.tv_name);
        if(!TextUtils.isEmpty(item.getTitle())){
            name.setText(item.getTitle());
        }else{
            name.setText("");
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first. Passing null when isUp is false clears an icon left on a recycled row.
        Drawable drawable = null;
        if(item.isUp()){
            drawable = mContext.getResources().getDrawable(R.drawable.ssxq_ss);
        }
        if(drawable != null){
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        name.setCompoundDrawables(null, null, drawable, null);
    }

}
