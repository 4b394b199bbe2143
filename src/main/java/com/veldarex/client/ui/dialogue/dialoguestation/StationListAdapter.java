/*
 * Binds one station row per item. Each row shows "name:  title", shows the underline only on the
 * selected position, and shows either a practice label or a finish icon depending on completion.
 */
package com.veldarex.client.ui.dialogue.dialoguestation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.dialogue.StationListBean;

import java.util.List;

public class StationListAdapter extends BaseQuickAdapter<StationListBean.DataBean, BaseViewHolder> {


    /**
     * Defaults to 0, so the first row is underlined before any tap. setSelectedPosition redraws
     * every row so that the underline moves.
     */
    public int selectedPosition = 0;
    public TextView tvNumTitle;
    public TextView tvNumLine;
    public TextView tvPractice;

    public StationListAdapter(List<StationListBean.DataBean> data) {
        super(R.layout.item_num_index, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, StationListBean.DataBean item) {

        holder.setText(R.id.tv_num_title, item.getName()+":  "+item.getTitle());
        // Compares the holder's position with selectedPosition. An out-of-range selection leaves
        // every underline hidden.
        if (holder.getPosition()==selectedPosition){
            holder.setVisible(R.id.tv_num_line,true);

        }else {
            holder.setVisible(R.id.tv_num_line,false);
        }
        if(item.isComplete()){
            holder.getView(R.id.tv_practice).setVisibility(View.GONE);
            holder.getView(R.id.iv_finish).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.tv_practice).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_finish).setVisibility(View.GONE);
        }

        // Registers the row container as a child-click view. This is what routes taps to the
        // activity's item-child click listener.
        holder.addOnClickListener(new int[]{R.id.rl_num_item});
    }


}
