/*
 * Binds each self-study video row from its item and registers the whole row and the practice
 * button as child clicks, so a listener set on the adapter decides what each tap does; the layout
 * and view ids come from item_self_video.
 */
package com.client.ytkorean.module_experience.ui.experience.self;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.module_experience.module.VideoListData;
import com.ytejapanese.client.module_experience.R;

import java.util.List;

/**
 * The self-study videos: a tap on the row plays it (or, when locked, asks to contact the
 * advisor), a tap on "去练习" opens its practice.
 */
public class SelfVideoListAdapter extends BaseQuickAdapter<VideoListData.DataBean.VideosBean, BaseViewHolder> {

    public SelfVideoListAdapter(@Nullable List<VideoListData.DataBean.VideosBean> data) {
        super(R.layout.item_self_video, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoListData.DataBean.VideosBean item) {
        helper.setText(R.id.tv_self_video_title, item.getTitle());
        helper.setText(R.id.tv_self_video_type, item.getSubType());
        // The second argument is BaseQuickAdapter's visibility flag, so the lock icon shows for
        // any non-zero lockState and is gone for 0.
        helper.setGone(R.id.iv_self_video_lock, item.getLockState() != 0);
        // The 5 dp value is converted to pixels for the screen's density before it reaches the
        // image loader.
        ImageLoader.getInstance().loadRoundedDefault(helper.getView(R.id.iv_self_video_cover), item.getCoverUrl(), DensityUtil.dip2px(mContext, 5));
        helper.addOnClickListener(R.id.rl_self_video);
        helper.addOnClickListener(R.id.tv_go_practice);
    }
}
