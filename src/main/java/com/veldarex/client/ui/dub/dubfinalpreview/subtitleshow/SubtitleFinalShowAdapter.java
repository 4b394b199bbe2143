/*
 * Binds each subtitle row: the role name, the Japanese sentence, an optional romanized line and
 * the Chinese sentence. The row at selectedPosition gets a background and text colors chosen by
 * sex, while other rows get a cleared background and neutral colors. The role badge is styled by
 * sex in every row. setSelectedPosition redraws the whole list, and convert registers the row
 * container for child clicks, which the fragment handles.
 */
package com.veldarex.client.ui.dub.dubfinalpreview.subtitleshow;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.dub.DubSubtitleBean;

import java.util.List;

public class SubtitleFinalShowAdapter extends BaseQuickAdapter<DubSubtitleBean.DataBean, BaseViewHolder> {

    /**
     * Highlighted row, compared with helper.getAdapterPosition() in convert; the first row is highlighted
     * initially.
     */
    public int selectedPosition=0;

    public SubtitleFinalShowAdapter(List<DubSubtitleBean.DataBean> list) {
        super(R.layout.item_dub_finalpreview_subtitle, list);
    }

    /**
     * Stores the index and calls notifyDataSetChanged(); there is no range check.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DubSubtitleBean.DataBean bean) {
        Context context = helper.itemView.getContext();
        // Compared with selectedPosition, so selectedPosition is an adapter position.
        int pos = helper.getAdapterPosition();
        helper.setText(R.id.tv_dub_subtitle_role, bean.getVideoRole().getRoleName());
        helper.setText(R.id.tv_dub_subtitle_japanese, bean.getJpSentence());
        // TextUtils.isEmpty treats null as empty too, so both hide the line; the else branch makes
        // it visible again on a recycled holder.
        if (TextUtils.isEmpty(bean.getRomeSentence())) {
            helper.getView(R.id.tv_dub_subtitle_pinyin).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_dub_subtitle_pinyin).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_dub_subtitle_pinyin, bean.getRomeSentence());
        }
        helper.setText(R.id.tv_dub_subtitle_chinese, bean.getChSentence());
        // Only 0 and 1 are styled; for any other value the highlighted row's background and colors
        // are not set here, so a recycled holder keeps its previous look.
        int sex = bean.getVideoRole().getSex();
        if (pos==selectedPosition){
        switch (sex){
            case 0:
                helper.setBackgroundRes(R.id.ll_dub_subtitle, R.drawable.shape_bg_dub_subtitle_bg_nv);
                helper.setTextColor(R.id.tv_dub_subtitle_japanese, Color.parseColor("#ff5991"));
                helper.setTextColor(R.id.tv_dub_subtitle_pinyin, Color.parseColor("#ffb2cc"));
                helper.setTextColor(R.id.tv_dub_subtitle_chinese, Color.parseColor("#ffb2cc"));
                break;
            case 1:
                helper.setBackgroundRes(R.id.ll_dub_subtitle, R.drawable.shape_bg_dub_subtitle_bg);
                helper.setTextColor(R.id.tv_dub_subtitle_japanese, Color.parseColor("#3377ff"));
                helper.setTextColor(R.id.tv_dub_subtitle_pinyin, Color.parseColor("#b2ccff"));
                helper.setTextColor(R.id.tv_dub_subtitle_chinese, Color.parseColor("#b2ccff"));
                break;
        }
        }else{
            // Resource 0 removes the background, undoing a highlight left on a recycled holder.
            helper.setBackgroundRes(R.id.ll_dub_subtitle, 0);
            helper.setTextColor(R.id.tv_dub_subtitle_japanese, ContextCompat.getColor(context,R.color.tv_color_33));
            helper.setTextColor(R.id.tv_dub_subtitle_pinyin, ContextCompat.getColor(context,R.color.tv_color_80));
            helper.setTextColor(R.id.tv_dub_subtitle_chinese, ContextCompat.getColor(context,R.color.tv_color_80));
        }

        // The badge depends only on sex, not on selection; values other than 0 and 1 set nothing.
        switch (sex){
            case 0:
                helper.setTextColor(R.id.tv_dub_subtitle_role, Color.parseColor("#fc588f"));
                helper.setBackgroundRes(R.id.tv_dub_subtitle_role,R.drawable.shape_bg_dub_subtitle_role_nv);
                break;
            case 1:
                helper.setTextColor(R.id.tv_dub_subtitle_role, Color.parseColor("#3377ff"));
                helper.setBackgroundRes(R.id.tv_dub_subtitle_role,R.drawable.shape_bg_dub_subtitle_role);
                break;
        }
        // Clicks on this container reach the adapter's OnItemChildClickListener with the row
        // position.
        helper.addOnClickListener(R.id.rl_dub_finalpreview_subtitle);
    }
}
