/*
 * Shows each VideoTagBean as an item of item_video_tag with its text, and hides the separator only
 * on the item flagged last.
 */
package com.client.ytkorean.module_experience.ui.experience.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.module_experience.module.VideoTagBean;
import com.ytejapanese.client.module_experience.R;

import java.util.List;

/**
 * A public-class video's tags in a row, a separator after each but the last.
 */
public class TagVideoAdapter extends BaseQuickAdapter<VideoTagBean, BaseViewHolder> {

    public TagVideoAdapter(@Nullable List<VideoTagBean> data) {
        super(R.layout.item_video_tag, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoTagBean item) {
        helper.setText(R.id.tv_video_tag, item.getTag());
        // Hides the line only when isLast is true; a tag never marked last keeps its separator.
        helper.setGone(R.id.v_tag_line, !item.isLast());
    }
}
