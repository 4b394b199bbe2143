/*
 * Binds ReplyBean items to item_question_reply rows, putting each bubble's text in mLeft or mRight
 * according to the question flag.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.ReplyBean;

import java.util.List;

/**
 * The questionnaire's chat: the app's bubbles on the left, the user's answers on the right.
 */
public class QuestionAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> {

    public QuestionAdapter(List<ReplyBean> data) {
        super(R.layout.item_question_reply, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ReplyBean item) {
        // Both sides are set on every bind because rows are recycled; the two setGone calls take
        // opposite flags, so a row never keeps the other side's state from a previous item.
        helper.setGone(R.id.mLeft, item.question);
        helper.setGone(R.id.mRight, !item.question);
        helper.setText(item.question ? R.id.mLeft : R.id.mRight, item.content);
    }
}
