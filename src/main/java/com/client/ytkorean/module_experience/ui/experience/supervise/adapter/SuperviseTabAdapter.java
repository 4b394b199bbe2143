/*
 * Shows one row per title-domain item, with its step and title, and a nested list of the item's
 * sub-entries in rvZhankai, filled by a fresh SuperviseTabListAdapter on every bind. Tapping
 * rlChange toggles whether that nested list is expanded. The toggling goes through a KeepOneHolder
 * that is taken from the ExpandableViewHoldersUtil singleton. The adapter field is only assigned
 * when a ViewHolder is constructed, so binding relies on RecyclerView creating a holder before it
 * binds one. Each holder exposes rvZhankai as its expandable view and rotates ivZhankai whenever
 * its state changes.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.recycleritemanim.ExpandableViewHoldersUtil;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.library_base.widgets.StrokeTextView;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.ytejapanese.client.module_experience.R;

public class SuperviseTabAdapter extends BaseAdapter<ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean, SuperviseTabAdapter.ViewHolder> {

    /**
     * Public and null until the first ViewHolder is created. Every holder's constructor reassigns
     * it from the singleton.
     */
    public ExpandableViewHoldersUtil.KeepOneHolder<ViewHolder> keepOneHolder;

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(inflate(R.layout.item_supervise_tab, viewGroup));
    }

    @Override
    public void onBindItemViewHolder(final ViewHolder holder, int position) {
        // Registers this holder and position with keepOneHolder. The click listener below later
        // toggles it through the same object.
        keepOneHolder.bind(holder, position);
        // Runs on every bind and matches the rotation used by onExpandChanged(false), so a rebound
        // row starts with the collapsed-state icon angle.
        ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(holder.ivZhankai, 0, 180);
        holder.tvTabStep.setText(getItem(position).getStep());
        holder.tvTabTitle.setText(getItem(position).getTitle());
        // Reattached on each bind. It captures the final holder, so a recycled row toggles its
        // current holder and not a stale one.
        holder.rlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keepOneHolder.toggle(holder);
            }
        });
        // A new layout manager and child adapter are built on every bind. The nested list always
        // shows getList() of the item at this position.
        holder.rvZhankai.setLayoutManager(new LinearLayoutManager(getContext()));
        SuperviseTabListAdapter superviseTabListAdapter = new SuperviseTabListAdapter(getItem(position).getList());
        holder.rvZhankai.setAdapter(superviseTabListAdapter);
    }

    public class ViewHolder extends BaseViewHolder implements ExpandableViewHoldersUtil.Expandable {

        @BindView(R.id.iv_zhankai)
        public ImageView ivZhankai;
        @BindView(R.id.tv_tab_step)
        public StrokeTextView tvTabStep;
        @BindView(R.id.tv_tab_title)
        public TextView tvTabTitle;
        @BindView(R.id.rl_change)
        public RelativeLayout rlChange;
        @BindView(R.id.iv_alpaca)
        public ImageView ivAlpaca;
        @BindView(R.id.rv_zhankai)
        public RecyclerView rvZhankai;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Assigns the outer adapter's field, not a holder field. Every construction overwrites
            // it with the same singleton's holder.
            keepOneHolder = ExpandableViewHoldersUtil.getInstance().getKeepOneHolder();
        }


        @Override
        public View getExpandableView() {
            // rvZhankai is the view that the util shows or hides when the row expands or
            // collapses.
            return rvZhankai;
        }

        @Override
        public void onExpandChanged(boolean isExpanded) {
            // Expanding rotates the icon from 180 to 0. Collapsing rotates it from 0 to 180.
            if (isExpanded)
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(ivZhankai, 180, 0);
            else
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(ivZhankai, 0, 180);
        }
    }
}
