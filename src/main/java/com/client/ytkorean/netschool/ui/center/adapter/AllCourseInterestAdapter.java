/*
 * Binds interest-course rows in the item_all_interst_course layout. Each row shows the lesson name
 * and a cover image with 10dp rounded corners. When the item has no cover URL, the row falls back
 * to a bundled drawable. Within this adapter, the context passed to the constructor only converts
 * that corner radius from dp to pixels.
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
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * <p>描述：兴趣课</p>
 */
public class AllCourseInterestAdapter extends BaseQuickAdapter<AllCourseInterestBean.DataBean, BaseViewHolder> {

    public Context context;

    public AllCourseInterestAdapter(Context context, List<AllCourseInterestBean.DataBean> mDatas) {
        super(R.layout.item_all_interst_course, mDatas);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AllCourseInterestBean.DataBean item) {
        RoundedImageView mCover = helper.getView(R.id.iv_cover);
        TextView mTitle = helper.getView(R.id.tv_title);
        // A null or empty lesson name becomes an empty string, so the title is always overwritten
        // when a recycled row is rebound.
        String title = !TextUtils.isEmpty(item.getLeessonName()) ? item.getLeessonName() : "";
        mTitle.setText(title);
        //封面
        if (!TextUtils.isEmpty(item.getCoverImg())) {
            ImageLoader.getInstance().loadRoundedDefault(mCover, item.getCoverImg(), DensityUtil.dip2px(context, 10));
        } else {
            mCover.setImageResource(R.drawable.default_hejinei);
        }
    }
}
