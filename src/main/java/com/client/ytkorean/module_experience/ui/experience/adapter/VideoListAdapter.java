package com.client.ytkorean.module_experience.ui.experience.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.module_experience.module.VideoListInfoBean;
import com.ytejapanese.client.module_experience.R;

import java.util.List;

/**
 * Binds a video playlist with two row layouts: view type 1 is a section header and type 0 a normal
 * video row. One row at a time can be marked as playing through selectedPosition, which convert
 * compares against each holder's adapter position. Clicks on rl_video_list are registered as child
 * clicks, which go to the adapter's child click listener.
 */
public class VideoListAdapter extends BaseMultiItemQuickAdapter<VideoListInfoBean.DataBean.VideoViewListBean, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so no row shows the playing marks until a selection is made.
     */
    public int selectedPosition = -1;

    public VideoListAdapter(@Nullable List<VideoListInfoBean.DataBean.VideoViewListBean> data) {
        super(data);
        addItemType(1, R.layout.item_video_list_title);
        addItemType(0, R.layout.item_video_list_normal);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding every row is what clears the marks on the old row: moving the selection from 1
        // to 3 redraws row 1 without them and row 3 with them.
        notifyDataSetChanged();
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoListInfoBean.DataBean.VideoViewListBean item) {
        if (helper.getItemViewType() == 1){
            // The header label depends on the item's type: 1 and 3 each get their own label, and
            // every other value falls to the third.
            String classType;
            if (item.getType() == 1)
                classType = "入门基础";
            else if (item.getType() == 3)
                classType = "免费课";
            else
                classType = "自学课";

            helper.setText(R.id.tv_video_list_type, classType);
        }
        ImageLoader.getInstance().loadImage(helper.getView(R.id.iv_playing),"http://cdn.example/image/playing.gif");
        // Both branches set both marks, so a recycled holder never carries the previous row's
        // playing state.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setVisible(R.id.iv_playing, true);
            helper.setVisible(R.id.iv_video_cover_play, true);
        } else {
            helper.setVisible(R.id.iv_video_cover_play, false);
            helper.getView(R.id.iv_playing).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_video_list_title, item.getTitle());
        helper.setText(R.id.tv_video_list_tag, item.getTag());
        // Concatenating with an empty string turns the hot count into text for setText.
        helper.setText(R.id.tv_video_list_hot, item.getHot() + "");
        // Cover corners use 5 dp, converted to pixels with the adapter's context.
        ImageLoader.getInstance().loadRoundedDefault(helper.getView(R.id.iv_video_cover),item.getCover(),DensityUtil.dip2px(mContext, 5));
        helper.addOnClickListener(R.id.rl_video_list);
    }
}
