/*
 * Fills each row of item_supervise_tab_list with one lesson's title and content. The list shown is
 * the one passed to the constructor, and no child clicks are registered for a row.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.ytejapanese.client.module_experience.R;

import java.util.List;

/**
 * The lessons under one title of a supervised class's schedule (the part that unfolds).
 */
public class SuperviseTabListAdapter extends BaseQuickAdapter<ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean.ListBean, BaseViewHolder> {

    public SuperviseTabListAdapter(@Nullable List<ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean.ListBean> data) {
        super(R.layout.item_supervise_tab_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean.ListBean item) {
        // Only these two texts are set per row, so every other view in the layout keeps the state
        // the layout gives it.
        helper.setText(R.id.tv_lesson_title, item.getTitle());
        helper.setText(R.id.tv_lesson_content, item.getContent());
    }
}
