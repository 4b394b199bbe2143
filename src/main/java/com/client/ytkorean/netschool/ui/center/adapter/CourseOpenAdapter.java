/*
 * Binds open-course video rows, each with a title and a cover image. The cover is loaded through
 * ImageLoader.loadRoundImage with a 10dp radius converted to pixels. An item without a video image
 * URL gets the bundled default drawable instead, so a recycled row never keeps another item's
 * picture.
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
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CourseOpenAdapter extends BaseQuickAdapter<CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean, BaseViewHolder> {
    public Context context;

    public CourseOpenAdapter(Context context, List<CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean> mDatas) {
        super(R.layout.item_open_course_sub, mDatas);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean item) {
        TextView mTitle = helper.getView(R.id.tv_title);
        RoundedImageView mCover = helper.getView(R.id.iv_cover);

        // A null or empty title is shown as an empty string rather than left over from an earlier
        // bind.
        String title = !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "";
        mTitle.setText(title);

        //封面
        if (!TextUtils.isEmpty(item.getVideoImg())) {
            ImageLoader.getInstance().loadRoundImage(mCover, item.getVideoImg(), DensityUtil.dip2px(context, 10));
        } else {
            mCover.setImageResource(R.drawable.default_hejinei);
        }

    }
}
