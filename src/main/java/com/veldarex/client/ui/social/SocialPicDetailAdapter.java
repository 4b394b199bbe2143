/*
 * Pages through a list of photos in a ViewPager. Each page is inflated fresh when the pager asks
 * for it and removed when it goes out of range, with no recycling. The inflated view itself is the
 * key object returned to the pager, which is why isViewFromObject compares by identity.
 */
package com.veldarex.client.ui.social;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.veldarex.client.R;

import java.util.List;

/**
 * One full-screen page per photo, each shown by a SocialPicDetailViewHolder.
 */
public class SocialPicDetailAdapter extends PagerAdapter {

    /**
     * The pager reads this list through getCount; replacing or changing it takes effect only after
     * notifyDataSetChanged.
     */
    public List<PhotoInfo> photoList;

    public SocialPicDetailAdapter(List<PhotoInfo> photoList) {
        this.photoList = photoList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks for an item.
        return photoList == null ? 0 : photoList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_social_pic_detail, container, false);
        SocialPicDetailViewHolder holder = new SocialPicDetailViewHolder(itemView);
        // The holder is filled before the page joins the container, so the page first appears with
        // its content already in place.
        holder.position = position;
        holder.bind(photoList.get(position), container.getContext());
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
