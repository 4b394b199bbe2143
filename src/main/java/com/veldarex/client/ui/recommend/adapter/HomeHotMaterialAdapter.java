/*
 * Shows popular dubbing materials on the home page. Each DubFailarmysBean.DataBean is bound to a
 * row with a rounded cover and a title. Rows come from item_home_hot_material, and each holder is
 * built with the adapter's click listener and listens for clicks on its whole row.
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
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.dub.DubFailarmysBean;

/**
 * Description: 首页热门配音素材
 */
public class HomeHotMaterialAdapter extends BaseAdapter<DubFailarmysBean.DataBean, HomeHotMaterialAdapter.ViewHolder> {

    public HomeHotMaterialAdapter(ItemClickListener listener) {
        super(listener);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        // Cover corners use 5 dp converted to pixels. default1_0415 is passed for both drawable
        // arguments instead of the default_video image used by the other adapters here.
        ImageLoader.getInstance().loadRounded(holder.iv_cover, getItem(position).getCoverImg(),
                DensityUtil.dip2px(getContext(), 5), R.drawable.default1_0415, R.drawable.default1_0415);
        holder.tv_title.setText(getItem(position).getTitle());
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_home_hot_material, parent), getItemClickListener());
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_cover)
        public ImageView iv_cover;
        @BindView(R.id.tv_title)
        public TextView tv_title;

        /**
         * ButterKnife fills the annotated fields from itemView before the row's click listener is
         * set.
         */
        public ViewHolder(View itemView, ItemClickListener mClickListener) {
            super(itemView, mClickListener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
