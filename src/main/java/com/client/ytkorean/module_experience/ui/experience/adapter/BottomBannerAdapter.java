/*
 * Feeds a RecyclerView banner with one rounded image per course entry and forwards taps to a
 * BannerLayout item listener by index. The list and context come from the constructor. The
 * listener can be set or replaced later and is read at tap time, so it may be null. Each row's
 * image view is found through ButterKnife in the holder.
 */
package com.client.ytkorean.module_experience.ui.experience.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.module_experience.widgets.recyclerbanner.BannerLayout;
import com.ytejapanese.client.module_experience.R;
import com.ytejapanese.client.module_experience.R2;

import java.util.List;

public class BottomBannerAdapter extends RecyclerView.Adapter<BottomBannerAdapter.MzViewHolder>{

    public Context context;

    /**
     * The context is kept for converting the corner radius from dp to pixels.
     */
    public BottomBannerAdapter(Context context, List<ClassListInfoBean.DataBean.CurriculumViewsBean> data) {
        this.context = context;
        this.data = data;
    }

    public List<ClassListInfoBean.DataBean.CurriculumViewsBean> data;

    public BannerLayout.OnBannerItemClickListener itemClickListener;

    public void setItemClickListener(BannerLayout.OnBannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @NonNull
    @Override
    public MzViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MzViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_item_bottombanner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MzViewHolder holder, int position) {
        // A null list already yields zero items, so this guard only matters if data is set to null
        // after the count was taken.
        if (data == null) return;
        // The radius is 8 dp converted to pixels for the current density, for example 16 px at a
        // density of 2.
        ImageLoader.getInstance().loadRoundedDefault(holder.ivTopbanner, data.get(position).getImage(), DensityUtil.dip2px(context, 8));
        // The listener receives the position this row was bound at, which is an index into data.
        holder.ivTopbanner.setOnClickListener(v -> {
            if (itemClickListener != null)
                itemClickListener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        if (data != null)
            return data.size();

        return 0;
    }

    public class MzViewHolder extends RecyclerView.ViewHolder {
        /**
         * R2 ids are used for the annotation because a library module's R ids cannot serve as
         * annotation constants.
         */
        @BindView(R2.id.iv_topbanner)
        public ImageView ivTopbanner;

        public MzViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
