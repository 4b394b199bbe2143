/*
 * Binds second-level interest-course rows from CourseListBean, each with a hashtag-style title, a
 * description and a cover with 10dp rounded corners. As in the first-level list, tapping a row
 * opens ClassesCourseActivity with the course id under KEY_COURSE_ID. Tapping the share view opens
 * a share popup for a link built from that id, the name and the description. The share handler
 * casts mContext to MvpBaseActivity, so the list must be hosted in such an activity.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.util.List;

/**
 * <p>描述：课程列表 2级列表</p>
 */
public class CourseClass2Adapter extends BaseQuickAdapter<CourseListBean.DataBean.InterestCoursesBean, BaseViewHolder> {

    public CourseClass2Adapter(List<CourseListBean.DataBean.InterestCoursesBean> mDatas) {
        super(R.layout.item_course_class2_detail, mDatas);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseListBean.DataBean.InterestCoursesBean item) {
        // The name is wrapped in hash marks; for example, Korean is shown as #Korean#.
        helper.setText(R.id.mTitle, String.format("#%s#",item.getName()));
        helper.setText(R.id.mDesc, item.getDesc());
        ImageView view = helper.getView(R.id.mCover);
        ImageLoader.getInstance().loadRoundedDefault(view, item.getCoverImg(), DensityUtil.dip2px(mContext, 10));

        //item
        helper.getView(R.id.interest_all).setOnClickListener((view1)->{
            // The extras carry only the course id as a long, and the launch happens only when
            // DoubleClickUtils.isFastClick() returns true.
            if (DoubleClickUtils.isFastClick()) {
                Intent intent = new Intent(mContext, ClassesCourseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong(ClassesCourseActivity.KEY_COURSE_ID, item.getId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });


        //分享
        helper.getView(R.id.mShare).setOnClickListener((view1)->{
            String url = String.format("http://school.example/mobile/course_info/%d", item.getId());
            ShowPopWinowUtil.showShareLink((MvpBaseActivity) mContext, url,item.getName(),item.getDesc(), R.mipmap.ic_launcher);

        });
    }
}
