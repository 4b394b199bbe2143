/*
 * Shows the units of a book path as expandable rows, each holding a nested list of the unit's
 * sections built with WordClassAdapter. Tapping a section opens the dialogue list for that
 * section's id. Rows open and close through a KeepOneHolder from ExpandableViewHoldersUtil that
 * every ViewHolder shares. setExpandedPosition takes a section id, and the next bind of the unit
 * containing that section opens it after a short delay and then clears the request.
 */
package com.veldarex.client.ui.yanshi.book.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.widgets.recycleritemanim.ExpandableViewHoldersUtil;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.yanshi.book.BookPathBean;
import com.veldarex.client.ui.dialogue.dialoguelist.DialogueListActivity;
import com.veldarex.client.widgets.CircularProgressView;

public class WordUnitAdapter extends BaseAdapter<BookPathBean, WordUnitAdapter.ViewHolder> {
    /**
     * Each ViewHolder constructor assigns this field, so it is null until a holder has been
     * created; onBindItemViewHolder depends on that having happened first.
     */
    public ExpandableViewHoldersUtil.KeepOneHolder<ViewHolder> keepOneHolder;
    public MvpBaseActivity activity;
    // id of the section whose unit should be expanded on next bind, -1 for none
    public int expandedPosition = -1;

    /**
     * The value is compared with section ids, not adapter positions. notifyDataSetChanged rebinds
     * every row so that the unit containing the section can pick up the request.
     */
    public void setExpandedPosition(int expandedPosition) {
        this.expandedPosition = expandedPosition;
        notifyDataSetChanged();
    }

    public WordUnitAdapter(MvpBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_word_group_list, parent));
    }

    @Override
    public void onBindItemViewHolder(final ViewHolder holder, final int position) {

        // The progress ring shows only once at least one section is complete, with the section
        // count as its maximum. For example, 2 of 5 sections done gives max 5 and progress 2.
        if (getItem(position).getSections() != null && getItem(position).getCompleteNum() > 0 ) {
            holder.circle_pro.setMaxProgress(getItem(position).getSections().size());
            holder.circle_pro.setProgress(getItem(position).getCompleteNum());
            holder.circle_pro.setVisibility(View.VISIBLE);
        } else {
            holder.circle_pro.setVisibility(View.GONE);
        }

        if (getItem(position).getSections() != null && getItem(position).getSections().size() > 0) {
            for (int i = 0; i < getItem(position).getSections().size(); i++) {
                // The loop scans this unit's sections for the requested id. On a match it posts a
                // toggle 400 ms later and resets expandedPosition to -1, so later binds don't
                // toggle the row again.
                if (getItem(position).getSections().get(i).getId() == expandedPosition) {
                    holder.rvZhankai.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            keepOneHolder.toggle(holder);
                        }
                    }, 400);
                    expandedPosition = -1;
                }
            }
        }

        // Called on every bind so that the shared holder knows which position this recycled view
        // now shows.
        keepOneHolder.bind(holder, position);

        // Units are numbered from 1, so position 0 shows "1".
        holder.tvUnitPos.setText((position + 1) + "");
        holder.tvUnitTitle.setText(getItem(position).getName());
        holder.tvUnit.setText(getItem(position).getTitle());

        holder.rlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keepOneHolder.toggle(holder);
            }
        });

        // A fresh layout manager and nested adapter are made on each bind, so a recycled row
        // always lists this unit's sections and not those of the unit it showed before.
        holder.rvZhankai.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<BookPathBean.BookSections, com.chad.library.adapter.base.BaseViewHolder> baseQuickAdapter
                = new WordClassAdapter(getItem(position).getSections()) ;

        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position1) {
                // position is the outer unit's index, captured as final; position1 is the tapped
                // section inside that unit.
                BookPathBean.BookSections bookSection = getItem(position).getSections().get(position1);
                Bundle bundle = new Bundle();
                bundle.putInt( DialogueListActivity.SECTION_ID_EXTRA, bookSection.getId());
                activity.launchActivity(DialogueListActivity.class, bundle);
            }
        });
        holder.rvZhankai.setAdapter(baseQuickAdapter);
    }

    /**
     * Holds one unit row: getExpandableView gives the expand helper the nested section list to
     * show or hide, and onExpandChanged restyles the arrow and text when the state flips.
     */
    public class ViewHolder extends BaseViewHolder implements ExpandableViewHoldersUtil.Expandable {

        @BindView(R.id.tv_unit_pos)
        public TextView tvUnitPos;
        @BindView(R.id.tv_unit_title)
        public TextView tvUnitTitle;
        @BindView(R.id.tv_unit)
        public TextView tvUnit;

        @BindView(R.id.circle_pro)
        public CircularProgressView circle_pro;
        @BindView(R.id.rl_change)
        public LinearLayout rlChange;
        @BindView(R.id.iv_zhankai)
        public ImageView ivZhankai;
        @BindView(R.id.rv_zhankai)
        public RecyclerView rvZhankai;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The section list starts hidden and fully transparent, so every row begins collapsed
            // until the helper expands it.
            rvZhankai.setVisibility(View.GONE);
            rvZhankai.setAlpha(0f);
            keepOneHolder = ExpandableViewHoldersUtil.getInstance().getKeepOneHolder();
        }

        @Override
        public View getExpandableView() {
            return rvZhankai;
        }

        @Override
        public void onExpandChanged(boolean isExpand) {
            // Expanding rotates the arrow one way and turns the unit texts dark; collapsing
            // rotates it back and restores the blue texts.
            if (isExpand) {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(ivZhankai, 180f, 0f);
                tvUnit.setTextColor(Color.parseColor("#333333"));
                tvUnitTitle.setTextColor(Color.parseColor("#333333"));
            } else {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(ivZhankai, 0f, 180f);
                tvUnit.setTextColor(Color.parseColor("#468cfd"));
                tvUnitTitle.setTextColor(Color.parseColor("#468cfd"));
            }
        }

    }
}
