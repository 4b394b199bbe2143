/*
 * Binds interest-course video rows, each with a title, a subtitle, a cover with 10dp rounded
 * corners and an optional tag icon. Text fields fall back to empty strings, and the cover falls
 * back to a bundled default drawable. The icon view is hidden when no icon URL is set. Within this
 * adapter, the stored context only feeds dp-to-pixel conversions.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CourseInterestAdapter extends BaseQuickAdapter<CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean, BaseViewHolder> {
    public Context context;

    public CourseInterestAdapter(Context context, List<CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean> mDatas) {
        super(R.layout.item_interest_course_sub, mDatas);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean item) {
        TextView mTitle = helper.getView(R.id.tv_title);
        TextView mSubTitle = helper.getView(R.id.tv_sub_title);
        RoundedImageView mCover = helper.getView(R.id.iv_cover);
        ImageView mIcon = helper.getView(R.id.iv_icon);
        // The icon's bounds are capped on every bind, with width at 15dp and height at twice that
        // (30dp), both converted to pixels.
        mIcon.setMaxWidth(DensityUtil.dip2px(context,15));
        mIcon.setMaxHeight(DensityUtil.dip2px(context,15) * 2);
        String title = !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "";
        String subTitle = !TextUtils.isEmpty(item.getSubTitle()) ? item.getSubTitle() : "";
        mTitle.setText(title);
        mSubTitle.setText(subTitle);

        //封面
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            ImageLoader.getInstance().loadRoundedDefault(mCover, item.getCoverUrl(), DensityUtil.dip2px(context, 10));
        } else {
            mCover.setImageResource(R.drawable.default_hejinei);
        }

        //标签
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader.getInstance().loadImage(mIcon, item.getIcon());
            mIcon.setVisibility(View.VISIBLE);
        } else {
            mIcon.setVisibility(View.GONE);
        }
    }
}
