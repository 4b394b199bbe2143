/*
 * Shows one word per row with its translation and a play icon, which is hidden when the word has
 * no audio. Clicks on the play icon reach the adapter's child-click listener.
 */
package com.veldarex.client.ui.dialogue.dialoguelist;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.dialogue.KnowledgeListBean;

import java.util.List;

public class KnowledgeListAdapter extends BaseQuickAdapter<KnowledgeListBean.DataBean.ListBean, BaseViewHolder> {
    public TextView tvWord;
    public TextView tvTrans;
    public ImageView ivWordPlay;

    public KnowledgeListAdapter(List<KnowledgeListBean.DataBean.ListBean> data) {
        super(R.layout.item_rv_knowledge_word, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, KnowledgeListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_word, item.getWord());
        helper.setText(R.id.tv_trans, item.getWordZh());
        // An empty or null audio hides the icon; setting visibility on both branches keeps a
        // recycled row from showing an icon left over from another word.
        if (TextUtils.isEmpty(item.getAudio())) {
            helper.setVisible(R.id.iv_word_play, false);
        } else {
            helper.setVisible(R.id.iv_word_play, true);
        }
        // The click is registered even when the icon is hidden.
        helper.addOnClickListener(R.id.iv_word_play);
    }
}
