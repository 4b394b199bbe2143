/*
 * Binds user search or list results into item_community_user rows with an avatar, a name that
 * highlights the keyword, an optional description and a follow button styled by follow state.
 * Changing showDesc or the keyword rebinds every row. Taps on the follow button are delivered
 * through the adapter's item-child click listener.
 */
package com.veldarex.client.ui.community.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.module.community.PersonalHomePageBean;

import java.util.List;

/**
 * 社区数据源
 */

public class CommunityUserAdapter extends BaseQuickAdapter<PersonalHomePageBean, BaseViewHolder> {

    public boolean showDesc;
    public String keyword;
    public CommunityUserAdapter(List<PersonalHomePageBean> data) {
        super(R.layout.item_community_user, data);
        // Descriptions show by default until setShowDesc(false) is called.
        showDesc = true;
    }

    public void setShowDesc(boolean showDesc) {
        this.showDesc = showDesc;
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PersonalHomePageBean item) {
        RoundedImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvDesc = holder.getView(R.id.tv_desc);
        TextView btFollow = holder.getView(R.id.bt_follow);
        ImageLoader.getInstance().loadCircleWithPlaceholder(ivAvatar, item.getIcon(),
                R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        if (!TextUtils.isEmpty(item.getNickName())) {
            // Highlighting applies only when the whole keyword appears case-sensitively in the
            // nickname.
            if (!TextUtils.isEmpty(keyword) && item.getNickName().contains(keyword)) {
                tvName.setText(StringUtils.getColorStr(item.getNickName(), keyword, Color.parseColor("#fc4e91")));
            } else {
                tvName.setText(item.getNickName());
            }
        } else {
            tvName.setText("");
        }

        // When hidden, the description view is GONE, so it takes no space in the row.
        if(showDesc){
            tvDesc.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getPersonWords())) {
                tvDesc.setText(item.getPersonWords());
            } else {
                tvDesc.setText("");
            }
        }else{
            tvDesc.setVisibility(View.GONE);
        }

        Drawable drawable = null;
        // A state of 1 uses the grey "following" style and 2 the accent "mutual" style with an
        // icon. Any other value, such as 0, falls to the plain follow style.
        switch (item.getIsMutualFollow()){
            case 1:
                btFollow.setBackgroundResource(R.drawable.bg_community_10);
                btFollow.setText(R.string.follow_ing);
                btFollow.setTextColor(Color.parseColor("#909092"));
                break;
            case 2:
                btFollow.setBackgroundResource(R.drawable.bg_community_2);
                btFollow.setText(R.string.follow_mutual);
                btFollow.setTextColor(Color.parseColor("#fc458e"));
                drawable = mContext.getResources().getDrawable(R.drawable.gz_xh);
                break;
            default:
                btFollow.setBackgroundResource(R.drawable.bg_community_2);
                btFollow.setText(R.string.follow_bt);
                btFollow.setTextColor(Color.parseColor("#fc458e"));
                break;
        }
        // Bounds must be set because setCompoundDrawables does not apply intrinsic size. A null
        // drawable clears the left icon when a recycled row leaves the mutual state.
        if(drawable != null){
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        btFollow.setCompoundDrawables(drawable, null, null, null);
        // The owning screen handles the follow tap through BaseQuickAdapter's child click
        // callback, using the row position.
        holder.addOnClickListener(new int[]{R.id.bt_follow});
    }
}
