/*
 * Keeps one piece of state per question, answeredPosition, which stays -1 until answer records the
 * first choice. Every later answer is ignored until resetAnswer sets it back to -1 and redraws the
 * rows. Both ways in, checkAnswer for a chosen position and the tracing pad's callback on a write
 * question, pass through that one guard in answer, so one NextQuestionEvent is posted per
 * question. The question type set through setQuestionType picks both the row layout and the branch
 * of onBindItemViewHolder that runs.
 */
package com.veldarex.client.ui.fiftytones.FortyPractice;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.utils.GsonUtil;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.event.NextQuestionEvent;
import com.veldarex.client.module.fifty.FiftyWordPracticeBean;
import com.veldarex.client.ui.fiftytones.WordPathData;
import com.veldarex.client.widgets.SignatureView1;

import org.greenrobot.eventbus.EventBus;

/**
 * The options of one question. Each option shows what it reads and, when it has one, a sound to
 * play; a type 5 question has one row, a pad on which the letter is traced. checkAnswer takes the
 * answer once per question: the right option is marked, a wrong choice too, and a
 * NextQuestionEvent (right or not, the question's type) tells the practice screen.
 */
public class FiftyPracticeAdapter extends BaseAdapter<FiftyWordPracticeBean.DataBean.OptionsBean, FiftyPracticeAdapter.ViewHolder> {

    /**
     * Also used as the view type of the tracing row, so getItemViewType and onCreateItemViewHolder
     * agree on it.
     */
    public static final int TYPE_WRITE = 5;

    public int questionType;
    /**
     * -1 means not answered yet; otherwise it holds the adapter position of the chosen option,
     * which onBindItemViewHolder uses to colour that row.
     */
    public int answeredPosition = -1;

    public FiftyPracticeAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public int getAnsweredPosition() {
        return answeredPosition;
    }

    public void resetAnswer() {
        answeredPosition = -1;
        notifyDataSetChanged();
    }

    public void checkAnswer(int position) {
        // A position outside the option list, such as -1, is ignored instead of throwing.
        if (position >= 0 && position < getDataList().size()) {
            answer(position, getItem(position).isIsCorrect());
        }
    }

    public final void answer(int position, boolean right) {
        // Only the first answer per question counts; a later tap or stroke returns here without
        // posting a second event.
        if (answeredPosition != -1) {
            return;
        }
        answeredPosition = position;
        // Every row is redrawn because the correct option and the chosen one both change colour,
        // and the pad moves from trace mode to show mode.
        notifyDataSetChanged();
        EventBus.getDefault().post(new NextQuestionEvent(right, questionType));
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the option list keep the base type even on a write question.
        return position < getDataList().size() && questionType == TYPE_WRITE ? TYPE_WRITE : super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(viewType == TYPE_WRITE ? R.layout.item_fifty_practice_write : R.layout.item_fifty_practice_option, parent), getItemClickListener());
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        FiftyWordPracticeBean.DataBean.OptionsBean option = getItem(position);
        if (questionType == TYPE_WRITE) {
            // encodedData holds only the stroke array, so it is wrapped as {"data": ...} before
            // parsing into WordPathData. An empty value leaves letter null, and then the pad can
            // still be answered wrong but never right.
            WordPathData letter = TextUtils.isEmpty(option.getEncodedData()) ? null
                    : GsonUtil.fromJson("{\"data\":" + option.getEncodedData() + "}", WordPathData.class);
            // The pad is cleared first, because a recycled holder may still show the strokes of an
            // earlier question.
            holder.svOption.clear();
            holder.svOption.setPathData(letter);
            // Tracing is allowed only while the question is unanswered; after an answer the pad
            // just shows the letter.
            holder.svOption.setMode(answeredPosition == -1 ? SignatureView1.MODE_TRACE : SignatureView1.MODE_SHOW);
            holder.svOption.setCallback(new SignatureView1.CommitCallback() {
                @Override
                public void doRight(int stroke) {
                    // Strokes are counted from 0. For a three-stroke letter the question is
                    // answered right only when doRight reports stroke 2; doRight calls for earlier
                    // strokes do nothing.
                    if (letter != null && stroke == letter.getData().size() - 1) {
                        answer(holder.getAdapterPosition(), true);
                    }
                }

                @Override
                public void doEroor(int stroke) {
                    // A stroke reported wrong, at any point, ends the question as failed.
                    answer(holder.getAdapterPosition(), false);
                }
            });
            return;
        }
        holder.tvOption.setText(option.getContent());
        // INVISIBLE rather than GONE, so rows with and without a sound keep the same layout.
        holder.ivPlay.setVisibility(TextUtils.isEmpty(option.getOption()) ? View.INVISIBLE : View.VISIBLE);
        holder.ivPlay.setImageResource(R.drawable.ic_lainxi_fayin1_0310);
        // The normal background and icon are restored first, because a recycled holder may still
        // carry the colours of an earlier answer.
        holder.itemView.setBackgroundResource(R.drawable.bg_practice_normal);
        // Once the question is answered, the correct option is marked whatever was chosen. The
        // chosen row gets the second colour only when it is wrong, because a right choice already
        // takes the first branch.
        if (answeredPosition != -1 && option.isIsCorrect()) {
            holder.itemView.setBackgroundColor(Color.parseColor("#3CC48B"));
            holder.ivPlay.setImageResource(R.drawable.ic_lianxi_fanyi_bai_0310);
        } else if (answeredPosition == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#F25C5C"));
            holder.ivPlay.setImageResource(R.drawable.ic_lianxi_fanyi_bai_0310);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        public SignatureView1 svOption;
        public TextView tvOption;
        public ImageView ivPlay;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            svOption = itemView.findViewById(R.id.sv_option);
            tvOption = itemView.findViewById(R.id.tv_option);
            ivPlay = itemView.findViewById(R.id.iv_play);
            itemView.setOnClickListener(this);
        }
    }
}
