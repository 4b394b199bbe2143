/*
 * Binds a course's reviews to rows showing the reviewer's avatar, nickname, star grade, text and
 * date. An avatar URL is loaded as a circle, while a missing one falls back to the app icon.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;

import java.util.List;

/**
 * A course's reviews: who wrote each, its stars, text and date.
 */
public class CourseEvaluateAdapter extends BaseQuickAdapter<CourseEvaluateBean.DataBean.DataListBean, BaseViewHolder> {

    public CourseEvaluateAdapter(Context context, List<CourseEvaluateBean.DataBean.DataListBean> data) {
        super(R.layout.item_course_evaluate, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseEvaluateBean.DataBean.DataListBean item) {
        if (!TextUtils.isEmpty(item.icon)) {
            // The avatar is set on every bind, not only when an icon exists, so a recycled row
            // never keeps another reviewer's picture.
            ImageLoader.getInstance().loadCircleImage(helper.getView(R.id.iv_avatar), item.icon);
        } else {
            helper.setImageResource(R.id.iv_avatar, R.mipmap.ic_launcher);
        }
        helper.setText(R.id.tv_name, item.nickName);
        // The grade is clamped to 0..5 before it cuts the five-star string: a grade of 3 gives
        // "★★★", 7 gives five stars, and -2 gives an empty string.
        helper.setText(R.id.tv_grade, "★★★★★".substring(0, Math.max(0, Math.min(5, item.grade))));
        helper.setText(R.id.tv_content, item.content);
        // Only the day is shown, formatted as yyyy/MM/dd from the long create time.
        helper.setText(R.id.tv_time, TimeUtil.longToString(item.createTime, "yyyy/MM/dd"));
    }
}
