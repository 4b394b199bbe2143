/*
 * Fills the rows of a recommended-course list from HomeCourseBean items with a name, a label, a
 * shortened play count, a rounded cover and a fixed icon. Rows are inflated from item_home_course.
 * Each holder gets the adapter's click listener and handles clicks on the whole row.
 */
package com.veldarex.client.ui.recommend.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.module.recommend.HomeCourseBean;

/**
 * Description: 精彩推荐课程
 */
public class HomeCourseAdapter extends BaseAdapter<HomeCourseBean, HomeCourseAdapter.ViewHolder> {

    public HomeCourseAdapter(ItemClickListener listener) {
        super(listener);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        holder.tv_title.setText(getItem(position).getName());
        holder.tv_lab.setText(getItem(position).getLabel());
        // The array only carries the display string chosen by the branches below.
        String[] value = new String[1];
        long playNum = getItem(position).getPlayNum();
        // Counts of 10000 and up go through numFormatToWan with the suffix "w". Counts from 1000
        // to 9999 go through numFormatToThousand with "k". Anything below 1000 is shown as the
        // plain number, so 999 stays "999". The value 10000 itself takes the first branch and 1000
        // the second.
        if (playNum >= 10000) {
            value[0] = FormatUtils.numFormatToWan(playNum, "w");
        } else if (playNum >= 1000) {
            value[0] = FormatUtils.numFormatToThousand(playNum, "k");
        } else {
            value[0] = String.valueOf(playNum);
        }
        holder.tv_count.setText(value[0]);
        // Cover corners are rounded by 10 dp in pixels, twice the 5 dp that the other home
        // adapters here use.
        ImageLoader.getInstance().loadRounded(holder.iv_cover, getItem(position).getCoverImg(), DensityUtil.dip2px(getContext(), 10), R.drawable.default_video, R.drawable.default_video);
        // The same drawable resource is loaded into iv_gif on every bind, whatever the item is.
        ImageLoader.getInstance().loadResource(R.drawable.ic_home_course,holder.iv_gif);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_home_course, parent), getItemClickListener());
    }

    public class ViewHolder extends BaseViewHolder{

        @BindView(R.id.iv_cover)
        public RoundedImageView iv_cover;
        @BindView(R.id.tv_lab)
        public TextView tv_lab;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_count)
        public TextView tv_count;
        @BindView(R.id.iv_gif)
        public ImageView iv_gif;

        /**
         * Binds the annotated views, then routes clicks on the whole row through the holder's
         * inherited click handling.
         */
        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
