/*
 * Shows each knowledge data group as a grid cell with its title, subhead and an action label whose
 * colour depends on the group's button type. Every cell is forced to the same 115dp height at bind
 * time. The item click listener passed to the constructor goes to the base adapter and to each
 * holder, and each holder registers itself as the handler for taps on the whole cell.
 */
package com.veldarex.client.ui.knowledgecircle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.knowledgecircle.KnowledgeCircleData;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class KnowCircleAdapter extends BaseAdapter<KnowledgeCircleData.DataBean.DataGroupsBean, KnowCircleAdapter.ViewHolder> {


    public KnowCircleAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    // binds one data group to its grid cell
    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        KnowledgeCircleData.DataBean.DataGroupsBean dataGroupsBean = getItem(position);
        holder.tvKnowTitle.setText(dataGroupsBean.getTitle());
        holder.tvKnowContent.setText(dataGroupsBean.getSubhead());

        // A button type of 1 gets the red background, and any other value, including 0 or an
        // unknown code, falls back to blue.
        if (dataGroupsBean.getBtnType() == 1) {
            holder.tvKnowCommit.setBackgroundResource(R.drawable.bg_know_commit_red);
        } else {
            holder.tvKnowCommit.setBackgroundResource(R.drawable.bg_know_commit_blue);
        }
        holder.tvKnowCommit.setText(dataGroupsBean.getBtnText());
        // The padding is set after the background because a background drawable that carries its
        // own padding replaces the view's padding when it is applied. Doing it in this order keeps
        // the 8dp sides.
        holder.tvKnowCommit.setPadding(DensityUtil.dip2px(getContext(), 8.0f), 0, DensityUtil.dip2px(getContext(), 8.0f), 0);

        // The cast only works because the cell's root is laid out by the RecyclerView's
        // GridLayoutManager. The height is fixed rather than wrapped, so cells in one row line up
        // whatever the text length.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.rlKnowItemAll.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(getContext(), 115.0f);
        holder.rlKnowItemAll.setLayoutParams(layoutParams);
    }

    // creates the holder for a grid cell
    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_know_circle_list, parent), getItemClickListener());
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.rl_know_item_all)
        public ShadowLinearLayout rlKnowItemAll;

        @BindView(R.id.tv_know_title)
        public TextView tvKnowTitle;

        @BindView(R.id.tv_know_content)
        public TextView tvKnowContent;

        @BindView(R.id.tv_know_commit)
        public TextView tvKnowCommit;

        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            // The holder itself handles taps on the cell's root view, and it was built with the
            // listener handed to super.
            view.setOnClickListener(this);
        }
    }
}
