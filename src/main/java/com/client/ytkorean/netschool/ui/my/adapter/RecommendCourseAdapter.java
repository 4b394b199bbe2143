/*
 * Shows recommended courses in item_course_class2_detail rows with the name, the description and a
 * cover whose corners are rounded by 10 dp converted to pixels. getItemCount caps the visible
 * count at maxCount, while the backing list keeps every item. Tapping a row's interest_all view
 * starts ClassesCourseActivity directly, with the course id under KEY_COURSE_ID, and does not go
 * through the listener.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.util.List;

/**
 * Recommended courses, at most maxCount of them; tapping one opens the course.
 */
public class RecommendCourseAdapter extends BaseQuickAdapter<CourseRecommendBean.DataBean, BaseViewHolder> {
    /**
     * Integer.MAX_VALUE means there is no cap until setMaxCount is called.
     */
    public int maxCount = Integer.MAX_VALUE;
    public OnRecommendCourseButtonClickListener listener;

    public RecommendCourseAdapter(Context context, FragmentManager fragmentManager, List<CourseRecommendBean.DataBean> data) {
        super(R.layout.item_course_class2_detail, data);
    }

    /**
     * Nothing here notifies the list, so a new cap shows only once the list next reads
     * getItemCount.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnRecommendCourseButtonClickListener(OnRecommendCourseButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, 5 items with maxCount 3 give 3 rows, 2 items with maxCount 3 give 2 rows,
        // and a maxCount of 0 shows none.
        return Math.min(super.getItemCount(), maxCount);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseRecommendBean.DataBean item) {
        helper.setText(R.id.mTitle, item.name);
        helper.setText(R.id.mDesc, item.desc);
        ImageLoader.getInstance().loadRoundedDefault((ImageView) helper.getView(R.id.mCover), item.coverImg, DensityUtil.dip2px(mContext, 10));
        helper.getView(R.id.interest_all).setOnClickListener(v -> mContext.startActivity(
                new Intent(mContext, ClassesCourseActivity.class).putExtra(ClassesCourseActivity.KEY_COURSE_ID, item.id)));
    }

    /**
     * Both methods do nothing by default, so an implementer overrides only the ones it needs.
     */
    public interface OnRecommendCourseButtonClickListener {
        /** "More" of one project's courses. */
        default void onMoreClick(int projectTypeId) {
        }

        /** "All" of one course type. */
        default void openAllCourses(int type) {
        }
    }
}
