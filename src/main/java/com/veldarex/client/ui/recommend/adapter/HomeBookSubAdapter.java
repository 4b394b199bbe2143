/*
 * Binds a list of HomeBookSubBean items into rows inflated from item_home_book, each showing a
 * rounded cover image and two lines of text. The adapter creates one ViewHolder per row, passes it
 * the click listener given to the constructor, and fills its views from getItem(position) on every
 * bind.
 */
package com.veldarex.client.ui.recommend.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.module.recommend.HomeBookSubBean;

public class HomeBookSubAdapter extends BaseAdapter<HomeBookSubBean, HomeBookSubAdapter.ViewHolder> {

    public HomeBookSubAdapter(ItemClickListener listener) {
        super(listener);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        // The bean's desc goes into the view named as the content title. The next line builds the
        // other view's text from title, a space and name, so "A" and "B" become "A B".
        holder.tv_top_ik_content_title.setText(getItem(position).getDesc());
        holder.tv_desc.setText(getItem(position).getTitle().concat(" ").concat(getItem(position).getName()));
        // The corner radius is 5 dp converted to pixels for the current screen, and default_video
        // is passed for both drawable arguments.
        ImageLoader.getInstance().loadRounded(holder.iv_top_ik, getItem(position).getImg(), DensityUtil.dip2px(getContext(), 5), R.drawable.default_video, R.drawable.default_video);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_home_book, parent), getItemClickListener());
    }

    public class ViewHolder extends BaseViewHolder{

        @BindView(R.id.iv_top_ik)
        public RoundedImageView iv_top_ik;
        @BindView(R.id.tv_top_ik_content_title)
        public TextView tv_top_ik_content_title;
        @BindView(R.id.tv_desc)
        public TextView tv_desc;
        /**
         * The holder sets itself as the row's click listener, so a tap anywhere on the row runs
         * the onClick inherited from BaseViewHolder, which received the listener.
         */
        public ViewHolder(View itemView, ItemClickListener mClickListener) {
            super(itemView, mClickListener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
