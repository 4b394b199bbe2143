/*
 * Shows a post's pictures as grid cells, sizes each cell by how many pictures the post has, and
 * marks GIFs with a tag icon. The GIF test first uses the bean's file name or its cached flag,
 * then an asynchronous check by the image loader that can update both the tag and the flag.
 * Tapping a picture with a URL tells the optional listener, builds a photo list from every item
 * that has a URL, and opens the detail screen at the tapped picture's index in that list.
 */
package com.veldarex.client.ui.community.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.veldarex.client.R;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.ui.social.SocialPicDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicPicAdapter extends BaseQuickAdapter<CommunityBean.PicBean, BaseViewHolder> {

    /**
     * Optional callback, run just before the detail screen opens; null means no one is told.
     */
    public OnGoDetailListener goDetailListener;

    public interface OnGoDetailListener {
        void onGoDetail(CommunityBean.PicBean pic);
    }

    public DynamicPicAdapter(List<CommunityBean.PicBean> datas) {
        super(R.layout.item_community_dynamic_pic_common, datas);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommunityBean.PicBean picBean) {
        ImageView iv_pic = holder.getView(R.id.dy_pic_common);
        ImageView iv_pic_gif = holder.getView(R.id.dy_pic_common_gif);//此资源只负责判断是否是Gif， 不显示，也不加载
        ImageView tv_gif_tag = holder.getView(R.id.tv_gif_tag);
        RelativeLayout srl_pic = holder.getView(R.id.srl_pic);
        // Shows the tag for names ending in ".gif" or ".GIF", or for beans already flagged by an
        // earlier check; otherwise hides it, which also clears a tag left on a recycled view.
        if (picBean.getImageName().endsWith(".gif") || picBean.getImageName().endsWith(".GIF") || picBean.isGif()) {
            if (tv_gif_tag.getVisibility() == View.GONE) {
                tv_gif_tag.setVisibility(View.VISIBLE);
            }
        } else {
            if (tv_gif_tag.getVisibility() == View.VISIBLE) {
                tv_gif_tag.setVisibility(View.GONE);
            }
        }
        RecyclerView.LayoutParams srl_pic_layoutParams = (RecyclerView.LayoutParams) srl_pic.getLayoutParams();
        // Several pictures share the screen width minus 45dp in three equal squares; for example a
        // 1080px screen at density 3 gives (1080 - 135) / 3 = 315px per side. A single picture
        // gets a fixed 225dp by 226dp box.
        if (getItemCount() > 1) {
            srl_pic_layoutParams.width = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 45)) / 3;
            srl_pic_layoutParams.height = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 45)) / 3;
        } else {
            srl_pic_layoutParams.width = DensityUtil.dip2px(mContext, 225);
            srl_pic_layoutParams.height = DensityUtil.dip2px(mContext, 226);
        }
        srl_pic.setLayoutParams(srl_pic_layoutParams);
        iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Taps on items without a URL are ignored, matching the transparent placeholder shown for
        // them below.
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(picBean.getImageUrl()))
                    openDetail(DynamicPicAdapter.this, picBean, holder.getLayoutPosition());
            }
        });
        if (TextUtils.isEmpty(picBean.getImageUrl())) {
            iv_pic.setImageResource(R.drawable.transparant_0402);
        } else {
            // The hidden view is only used for the loader's GIF check. A positive result is cached
            // on the bean so the name test above shows the tag at once on later binds.
            ImageLoader.getInstance().loadGifWithJudge(iv_pic_gif, picBean.getImageUrl(), new ImageLoader.JudgeGifListener() {
                @Override
                public void onJudged(boolean isGif) {
                    if (isGif) {
                        picBean.setGif(true);
                        if (tv_gif_tag.getVisibility() == View.GONE) {
                            tv_gif_tag.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (tv_gif_tag.getVisibility() == View.VISIBLE) {
                            tv_gif_tag.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // The visible view gets the image through a separate bitmap load of the same URL.
            ImageLoader.getInstance().loadBitmap(iv_pic, picBean.getImageUrl());
        }
    }

    /**
     * Static bridge so the click listener can call the instance method through the adapter
     * reference.
     */
    public static void openDetail(DynamicPicAdapter adapter, CommunityBean.PicBean pic, int position) {
        adapter.showPicDetail(pic, position);
    }

    public final void showPicDetail(CommunityBean.PicBean pic, int position) {
        if (goDetailListener != null) {
            goDetailListener.onGoDetail(pic);
        }
        // Only items with a non-empty URL go into the list, so list indices can be lower than
        // adapter positions.
        ArrayList<PhotoInfo> mPhotoList = new ArrayList<PhotoInfo>();
        for (int i = 0; i < getData().size(); ++i) {
            if (!TextUtils.isEmpty(getData().get(i).getImageUrl())) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setPhotoPath(getData().get(i).getImageUrl());
                photoInfo.setWidth((int) getData().get(i).getWidth());
                photoInfo.setHeight((int) getData().get(i).getHeight());
                mPhotoList.add(photoInfo);
            }
        }
        // Counts URL-bearing items before the tapped one to turn the adapter position into a list
        // index. For items [url, empty, url, url] and position 3, indices 0 and 2 count, so pos is
        // 2, and photo list [0, 2, 3] has index 2 pointing at item 3.
        int pos = 0;
        for (int i = 0; i < position && i < getData().size(); ++i) {
            if (!TextUtils.isEmpty(getData().get(i).getImageUrl())) {
                pos++;
            }
        }
        if (getData().size() > mData.size()) {
            if (position > 2) {
                pos = position - 1;
            }
        }
        SocialPicDetailActivity.start(mContext, mPhotoList, pos);
    }

    public void setGoDetailListener(OnGoDetailListener goDetailListener) {
        this.goDetailListener = goDetailListener;
    }
}
