package com.veldarex.client.ui.dub.dubuserwork.userworklist;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.veldarex.client.R;
import com.veldarex.client.module.recommend.PopularVideoBean;

import java.util.List;

/**
 * One user work per cell: cover (a frame of the video when it has none), title, author and play
 * count; a tap on the cell opens the works feed there.
 */
public class DubUserWorkListAdapter extends BaseQuickAdapter<PopularVideoBean.DataBean.VideoUserWorksBean, BaseViewHolder> {

    public DubUserWorkListAdapter(List<PopularVideoBean.DataBean.VideoUserWorksBean> data) {
        super(R.layout.item_dub_user_work, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PopularVideoBean.DataBean.VideoUserWorksBean item) {
        String cover = item.getVideoCoverImageUrl();
        if (TextUtils.isEmpty(cover)) {
            cover = item.getUserVideoUrl() + "?vframe/jpg/offset/1";
        }
        ImageLoader.getInstance().loadImage(helper.getView(R.id.iv_cover), cover);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_user_name, item.getUser() == null ? "" : item.getUser().getNickName())
                .setText(R.id.tv_play_count, FormatUtils.numFormatToWan(item.getPlayNum()));
        helper.addOnClickListener(R.id.ll_content);
    }
}
