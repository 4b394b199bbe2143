/*
 * Binds first-level course rows from SupervisionCourseBean and wires two click handlers on each
 * row. Each bind fills the name, project name and description, a formatted price, and a cover with
 * 5dp corners. The global Constants.User.priceSwitch flag decides whether the price is shown.
 * Tapping the row opens ClassesCourseActivity with the course id, and tapping the share view opens
 * a share popup for a course link built from the same id. Both handlers use the adapter's
 * mContext, which must be an MvpBaseActivity for the share cast to succeed.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.SupervisionCourseBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.util.List;

/**
 * <p>描述：课程列表 一级列表</p>
 */
public class CourseClass1Adapter extends BaseQuickAdapter<SupervisionCourseBean.CommodityCoursesBean, BaseViewHolder> {

    public CourseClass1Adapter(List<SupervisionCourseBean.CommodityCoursesBean> mDatas) {
        super(R.layout.item_course_class1_detail, mDatas);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SupervisionCourseBean.CommodityCoursesBean item) {
        helper.setText(R.id.mOrderTitle, item.getName());
        helper.setText(R.id.mOrderType, item.getProjectName());
        helper.setText(R.id.mOrderTag, item.getDesc());

        //判断开关是否显示价格
        if (Constants.User.priceSwitch==1){
            helper.getView(R.id.mOrderPrice).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.mOrderPrice).setVisibility(View.GONE);
        }
        // The text is set whether or not the view is visible; for example, a price of 99 reads
        // ￥99.
        helper.setText(R.id.mOrderPrice, String.format("￥%s",item.getPrice()));
        ImageView view = helper.getView(R.id.mCover);
        ImageLoader.getInstance().loadRoundedDefault(view, item.getCoverImg(), DensityUtil.dip2px(mContext, 5));

        //item all
        helper.getView(R.id.item_all).setOnClickListener((view1)->{
            // The activity is started only when DoubleClickUtils.isFastClick() returns true; taps
            // it rejects do nothing.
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
            // The id fills the %d slot as the last path segment; for example, id 42 ends the link
            // with /course_info/42.
            String url = String.format("http://school.example/mobile/course_info/%d", item.getId());
            ShowPopWinowUtil.showShareLink((MvpBaseActivity) mContext,url, item.getName(),item.getDesc(), R.mipmap.ic_launcher);

        });
    }
}
