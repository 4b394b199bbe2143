/*
 * Fills the horizontal image strip in the detail header. Each item loads its image URL into a
 * center-cropped thumbnail of 90 by 95 dp, and the first item gets wider side margins. Taps on an
 * item go to the listener, which the comment adapter uses to open the picture viewer at that
 * index.
 */
package com.veldarex.client.ui.knowledgecircle.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.knowledgecircle.KnowledgeCircleData;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class KnowDetailPicAdapter extends BaseAdapter<KnowledgeCircleData.DataBean.DataGroupsBean.DataGroupImagesBean, KnowDetailPicAdapter.ViewHolder> {

    public KnowDetailPicAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);

    }

    // binds one picture thumbnail; the first one gets extra leading margin
    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {

        ImageLoader.getInstance().loadImage(holder.ivPic, getDataList().get(position).getImageUrl());
        // The cast requires ivPic's parent in item_know_pic to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.ivPic.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(getContext(), 95.0f);
        // dip2px converts from dp, so the thumbnail keeps its physical size at every screen
        // density.
        layoutParams.width = DensityUtil.dip2px(getContext(), 90.0f);
        holder.ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.ivPic.setLayoutParams(layoutParams);

        if (position == 0) {
            // rlPic is the item root, so its params come from the RecyclerView. Only position 0
            // gets the 25dp leading and 15dp trailing margins.
            RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) holder.rlPic.getLayoutParams();
            layoutParams1.setMargins(DensityUtil.dip2px(getContext(), 25.0f), 0, DensityUtil.dip2px(getContext(), 15.0f), 0);
        }
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_know_pic, parent), getItemClickListener());
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_pic)
        public ImageView ivPic;

        @BindView(R.id.rl_pic)
        public ShadowLinearLayout rlPic;

        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            // The whole item is the tap target, not just the image.
            view.setOnClickListener(this);
        }
    }
}
