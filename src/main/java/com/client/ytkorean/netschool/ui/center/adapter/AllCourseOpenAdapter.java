/*
 * Binds open-course rows, each holding a MyJzvdStd video player and a title. On every bind, the
 * player is set up with the item's video URL. Its thumbnail view then gets the item's video image
 * with 10dp rounded corners, or a bundled default drawable when no image URL is set.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;

import java.util.List;

/**
 * <p>描述：公开课</p>
 */
public class AllCourseOpenAdapter extends BaseQuickAdapter<AllCourseOpenBean.DataBean, BaseViewHolder> {

    public Context context;

    public AllCourseOpenAdapter(Context context, List<AllCourseOpenBean.DataBean> mDatas) {
        super(R.layout.item_all_open_course, mDatas);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AllCourseOpenBean.DataBean item) {
        MyJzvdStd mVideo = helper.getView(R.id.video);
        // The player is set up again on each bind, so a recycled row switches to the new item's
        // video before its title and thumbnail are filled in.
        mVideo.setUp(item.getVideoUrl(), "", 1);
        TextView mTitle = helper.getView(R.id.tv_title);
        String title = !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "";
        mTitle.setText(title);

        //封面
        if (!TextUtils.isEmpty(item.getVideoImg())) {
            ImageLoader.getInstance().loadRoundedDefault(mVideo.thumbImageView, item.getVideoImg(), DensityUtil.dip2px(context, 10));
        } else {
            mVideo.thumbImageView.setImageResource(R.drawable.default_hejinei);
        }
    }
}
