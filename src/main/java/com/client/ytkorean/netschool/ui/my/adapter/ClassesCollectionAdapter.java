/*
 * Binds collected lessons to rows that show each lesson's title and an evaluate button. The screen
 * that owns the list sets a listener, which gets row taps and evaluate taps, each with the item
 * and its data position. Taps are ignored until a listener is set.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;

import java.util.List;

/**
 * The collected lessons: a tap on a row plays it, its button evaluates it (once: an evaluated
 * lesson's button says so and is off).
 */
public class ClassesCollectionAdapter extends BaseQuickAdapter<CollectLessonsBean.DataBean, BaseViewHolder> {
    public OnCourseButtonClickListener listener;

    public ClassesCollectionAdapter(List<CollectLessonsBean.DataBean> data) {
        super(R.layout.item_classes_collection, data);
        // The whole-row click is wired once in the constructor, not in convert, so every row
        // shares one handler that looks up its item by position.
        setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onLessonClick(getItem(position), position);
            }
        });
    }

    public void setOnCourseButtonClickListener(OnCourseButtonClickListener listener) {
        this.listener = listener;
    }

    /** Takes the lesson's row out of the list. */
    public void removeLesson(long lessonId) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == lessonId) {
                // Only the first row with a matching id is removed, and the loop stops there
                // because remove shifts later indexes; a missing id leaves the list unchanged.
                remove(i);
                return;
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollectLessonsBean.DataBean item) {
        boolean evaluated = "1".equals(item.evaluate);
        helper.setText(R.id.tv_title, item.getSubTitle());
        helper.setText(R.id.tv_evaluate, mContext.getString(evaluated ? R.string.classes_evaluated : R.string.classes_evaluate));
        // A disabled view does not fire its click listener, so an already evaluated lesson cannot
        // be evaluated again from its row.
        helper.getView(R.id.tv_evaluate).setEnabled(!evaluated);
        helper.getView(R.id.tv_evaluate).setOnClickListener(v -> {
            // getAdapterPosition counts header rows and is -1 for a detached holder, so headers
            // are subtracted and negative positions are dropped; with one header, holder position
            // 3 is item 2.
            int position = helper.getAdapterPosition() - getHeaderLayoutCount();
            if (listener != null && position >= 0) {
                listener.onEvaluateClick(item, position);
            }
        });
    }

    public interface OnCourseButtonClickListener {
        void onLessonClick(CollectLessonsBean.DataBean data, int position);

        void onEvaluateClick(CollectLessonsBean.DataBean data, int position);
    }
}
