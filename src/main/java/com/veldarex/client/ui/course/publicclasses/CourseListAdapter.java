/*
 * Fills item_course_list rows from the list beans on each bind. The row tap is registered as a
 * child click, so the screen must handle it in its item-child-click listener, not the item-click
 * one.
 */
package com.veldarex.client.ui.course.publicclasses;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.veldarex.client.R;
import com.veldarex.client.module.course.CourseListData;

import java.util.List;

/**
 * The public classes under the player: cover, title, teacher and how many watched; a tap on a
 * row (layout_item) plays it.
 */
public class CourseListAdapter extends BaseQuickAdapter<CourseListData.DataBean.ListBean, BaseViewHolder> {

    public CourseListAdapter(@Nullable List<CourseListData.DataBean.ListBean> data) {
        super(R.layout.item_course_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseListData.DataBean.ListBean item) {
        ImageLoader.getInstance().loadImage(helper.getView(R.id.iv_video_pic), item.getCoverUrl());
        helper.setText(R.id.tv_video_title, item.getCoverTitle());
        // The count is an int, so it is joined with "" to make setText take it as text rather than
        // as a string resource id.
        helper.setText(R.id.tv_player_count, item.getPeopleCount() + "");
        helper.setText(R.id.tv_video_teacher, item.getAuthor());
        helper.addOnClickListener(R.id.layout_item);
    }
}
