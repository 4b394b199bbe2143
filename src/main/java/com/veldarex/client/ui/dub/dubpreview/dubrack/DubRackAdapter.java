/*
 * Binds one ranked dub work per row: author name and round avatar, play count, a crown and colour
 * for the top three ranks, and one tag per role styled by the role's sex value. Rank is the row's
 * adapter position minus the header count, so it counts from the first data row. Rows are
 * recycled, so every branch sets each view it touches, and the role container is emptied before it
 * is refilled.
 */
package com.veldarex.client.ui.dub.dubpreview.dubrack;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.veldarex.client.R;
import com.veldarex.client.module.recommend.PopularVideoBean;

import java.util.List;

public class DubRackAdapter extends BaseQuickAdapter<PopularVideoBean.DataBean.VideoUserWorksBean, BaseViewHolder>{

    public DubRackAdapter(List<PopularVideoBean.DataBean.VideoUserWorksBean> data) {
        super(R.layout.item_dub_rack, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PopularVideoBean.DataBean.VideoUserWorksBean item) {
        Context mContext = helper.itemView.getContext();
        // Example: with one header, the first data row has adapter position 1 and gets rank 0, the
        // gold crown.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        if (item.getUser() != null) {
            TextView textView = helper.getView(R.id.tv_dub_rack_author);
            textView.setText(item.getUser().getNickName());
            ImageView ivIcon = helper.getView(R.id.iv_dub_rack_icon);
            ImageLoader.getInstance().loadCircleWithPlaceholder(ivIcon,
                    item.getUser().getIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
        } else {
            TextView textView = helper.getView(R.id.tv_dub_rack_author);
            textView.setText(" ");
            ImageView ivIcon = helper.getView(R.id.iv_dub_rack_icon);
            ImageLoader.getInstance().loadCircleWithPlaceholder(ivIcon, "", R.drawable.default_headimg, R.drawable.default_headimg);
        }
        // This play-count view is also the one recoloured by rank below.
        TextView textView = helper.getView(R.id.tv_dub_rack_watch_sum);
        textView.setText(String.valueOf(item.getPlayNum()));
        //显示不同的icon;
        ImageView iconCrown = helper.getView(R.id.iv_dub_crown);
        switch (position) {
            case 0:
                iconCrown.setImageResource(R.drawable.gold_190805);
                textView.setTextColor(Color.parseColor("#ff4c4c"));
                break;
            case 1:
                iconCrown.setImageResource(R.drawable.silver_190805);
                textView.setTextColor(Color.parseColor("#ff6a00"));
                break;
            case 2:
                iconCrown.setImageResource(R.drawable.bronze_190805);
                textView.setTextColor(Color.parseColor("#ffaa00"));
                break;
            default:
                // Resource 0 clears any crown left over from a recycled top-three row; ranks 3 and
                // up get the default colour.
                iconCrown.setImageResource(0);
                textView.setTextColor(Color.parseColor("#b3b3b3"));
                break;
        }
        List<PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles> videoRoles = item.getVideoRoles();
        LinearLayout roleContainer = helper.getView(R.id.ll_role_container);
        // Without this, tags from an earlier item would stay in a recycled row.
        roleContainer.removeAllViews();
        if(videoRoles != null){
            for (PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles role : videoRoles){
                LayoutInflater inflater = LayoutInflater.from(mContext);
                // Inflated with no parent, so the tag is added with the container's default layout
                // params.
                TextView tv = (TextView)inflater.inflate(R.layout.item_dub_failarmy_role_tab, null,  false);
                // Only sex 1 gets the first style; any other value, including 0, gets the second.
                if(role.getSex() == 1){
                    tv.setBackgroundResource(R.drawable.shape_bg_dub_failarmy_role);
                    tv.setTextColor(Color.parseColor("#3377ff"));
                }else{
                    tv.setBackgroundResource(R.drawable.shape_bg_dub_failarmy_role_nv);
                    tv.setTextColor(Color.parseColor("#ff5991"));
                }
                tv.setText(role.getRoleName());
                roleContainer.addView(tv);
            }
        }

        // Routes taps on the row to the adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.ll_item);
    }
}
