/*
 * Binds learning-course rows in the item_all_learn_course layout. Each row gets a name, a
 * description line and a cover image. The cover is loaded with 10dp rounded corners, or replaced
 * by a bundled default drawable when no cover URL is set. Within this adapter, the stored context
 * only converts that radius from dp to pixels.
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
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AllCourseLearnAdapter extends BaseQuickAdapter<AllCourseLearnBean.DataBean, BaseViewHolder> {

    public Context context;

    public AllCourseLearnAdapter(Context context, List<AllCourseLearnBean.DataBean> mDatas) {
        super(R.layout.item_all_learn_course, mDatas);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AllCourseLearnBean.DataBean item) {
        RoundedImageView mCover = helper.getView(R.id.iv_cover);
        TextView mTitle = helper.getView(R.id.tv_title);
        TextView mTip1 = helper.getView(R.id.tv_tip_1);
        // A null or empty name or description becomes an empty string, so a recycled row never
        // keeps the text of the item it showed before.
        String title = !TextUtils.isEmpty(item.getName()) ? item.getName() : "";
        String tip1 = !TextUtils.isEmpty(item.getDesc()) ? item.getDesc() : "";
        mTitle.setText(title);
        mTip1.setText(tip1);

        //封面
        if (!TextUtils.isEmpty(item.getCoverImg())) {
            ImageLoader.getInstance().loadRoundedDefault(mCover, item.getCoverImg(), DensityUtil.dip2px(context, 10));
        } else {
            mCover.setImageResource(R.drawable.default_hejinei);
        }
    }
}
