/*
 * Shows a mixed list whose rows are chosen by each item's type: two types share the
 * item_course_detail_list layout and get a nested vertical list, titles get a heading row, and
 * open classes get a cover row. A tap on an open-class row starts PlayVideoActivity with that
 * class's title and video URL.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseTitleBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.module.my.NewInterestCourseBean;
import com.client.ytkorean.netschool.module.my.SupervisionCourseBean;
import com.client.ytkorean.netschool.ui.center.activity.PlayVideoActivity;

import java.util.List;

/**
 * One project's course list: the main courses (CourseClass1Adapter), section headings, the
 * interest courses (CourseClass2Adapter) and the open classes, which play on a tap.
 */
public class CourseDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public CourseDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each row type the list uses is registered here with its layout; SupervisionCourseBean
        // and NewInterestCourseBean share the layout that holds rv_list.
        addItemType(SupervisionCourseBean.TYPE, R.layout.item_course_detail_list);
        addItemType(CourseTitleBean.TYPE, R.layout.item_course_detail_title);
        addItemType(NewInterestCourseBean.TYPE, R.layout.item_course_detail_list);
        addItemType(CourseListBean.DataBean.CourseOpensBean.TYPE, R.layout.item_open_course_sub);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof SupervisionCourseBean) {
            // Nested rows get a fresh inner adapter on each bind, built over the item's own course
            // list, so a recycled row shows the current item's courses.
            list(helper).setAdapter(new CourseClass1Adapter(((SupervisionCourseBean) item).commodityCourses));
        } else if (item instanceof NewInterestCourseBean) {
            list(helper).setAdapter(new CourseClass2Adapter(((NewInterestCourseBean) item).courses));
        } else if (item instanceof CourseTitleBean) {
            helper.setText(R.id.tv_title, ((CourseTitleBean) item).title);
            helper.setText(R.id.tv_sub_title, ((CourseTitleBean) item).subTitle);
        } else if (item instanceof CourseListBean.DataBean.CourseOpensBean) {
            CourseListBean.DataBean.CourseOpensBean open = (CourseListBean.DataBean.CourseOpensBean) item;
            helper.setText(R.id.tv_title, open.title);
            ImageView cover = helper.getView(R.id.iv_cover);
            // An empty or null cover address falls back to the default drawable; otherwise the
            // cover is loaded with a corner radius of 10 dp converted to pixels.
            if (!TextUtils.isEmpty(open.videoImg)) {
                ImageLoader.getInstance().loadRoundImage(cover, open.videoImg, DensityUtil.dip2px(mContext, 10));
            } else {
                cover.setImageResource(R.drawable.default_hejinei);
            }
            // The listener is set on every bind, replacing the one left by the row's earlier item,
            // and captures this open class's title and video URL.
            helper.itemView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString(PlayVideoActivity.KEY_TITLE, open.title);
                bundle.putString(PlayVideoActivity.KEY_VIDEO_URL, open.videoUrl);
                mContext.startActivity(new android.content.Intent(mContext, PlayVideoActivity.class).putExtras(bundle));
            });
        }
    }

    /**
     * Each call gives the nested list a new vertical LinearLayoutManager before its adapter is
     * set.
     */
    private RecyclerView list(BaseViewHolder helper) {
        RecyclerView list = helper.getView(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        return list;
    }
}
