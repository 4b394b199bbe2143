/*
 * Fills rows of a RecyclerView list of UserRecordBean.DataBean items using the item_myrecord
 * layout. onCreateItemViewHolder inflates a row and wraps it in a ViewHolder. The ViewHolder binds
 * its views through ButterKnife and sends clicks on the share icon, the shadow layout and the
 * whole row to the ItemClickListener given to the constructor. onBindItemViewHolder writes each
 * item's cover, counts, date and title. The user name and avatar come from the shared
 * Constants.User values, so every row shows the same owner.
 */
package com.veldarex.client.ui.my.userrecord;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.module.user.UserRecordBean;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class UserRecordAdapter extends BaseAdapter<UserRecordBean.DataBean, UserRecordAdapter.ViewHolder> {

    public UserRecordAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_myrecord, parent), getItemClickListener());
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        holder.tvUserName.setText(Constants.User.nickName);
        // The cover is loaded from the item's video URL with a fixed query suffix appended. The
        // corner radius is 10dp converted to pixels. The same default drawable is passed for both
        // image arguments.
        ImageLoader.getInstance().loadRounded(holder.ivRecordCover, getItem(position).getUserVideoUrl() + "?vframe/jpg/offset/1", DensityUtil.dip2px(getContext(), 10.0F),R.drawable.default_hejinei,R.drawable.default_hejinei);
        // A non-zero comment count is shown with the 条 suffix, for example 5 gives "5条"; zero is
        // written literally as "0条".
        if(getDataList().get(position).getCommentCount()!=0){
            holder.tvCommentNum.setText(getDataList().get(position).getCommentCount()+"条");
        }else{
            holder.tvCommentNum.setText("0条");
        }
        // A non-zero play count also gets the 条 suffix, for example 12 gives "12条", but zero is
        // shown as a bare "0" with no suffix.
        if(getDataList().get(position).getPlayNum()!=0){
            holder.tvPlayCount.setText(getDataList().get(position).getPlayNum()+"条");
        }else{
            holder.tvPlayCount.setText("0");
        }
        Glide.with(getContext()).load(Constants.User.icon).into(holder.ivUserIcon);
        // Only month and day are shown; the pattern has no year.
        holder.tvTime.setText(TimeUtil.longToString(getDataList().get(position).getCreateTime(), "MM月dd日"));
        holder.tvContent.setText(getDataList().get(position).getTitle());
        // The grey tint is reapplied on every bind, so recycled rows always carry it.
        holder.ivShare.setColorFilter(Color.parseColor("#999a9a"));
    }

    /**
     * Declared as an inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends BaseViewHolder {
        public ShadowRelativeLayout srl_my_user_work;
        public RoundedImageView ivUserIcon;
        public TextView tvUserName;
        public TextView tvUserRight;
        public TextView tvTime;
        public ImageView ivShare;
        public TextView tvContent;
        public RoundedImageView ivRecordCover;
        public TextView tvPlayCount;
        public TextView tvCommentNum;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            // Must come before the listener lines, because ivShare and srl_my_user_work stay null
            // until ButterKnife has bound them.
            ButterKnife.bind(this, itemView);
            ivShare.setOnClickListener(this);
            srl_my_user_work.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }
    }
}
