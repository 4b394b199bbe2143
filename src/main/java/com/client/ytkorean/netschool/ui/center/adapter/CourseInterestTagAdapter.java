/*
 * Renders a row of tab labels whose look depends on which tab is selected and on one of two
 * styles. setSelectedTab stores the selected tab text and index, then rebinds every row. convert
 * highlights each row whose tab text equals the stored text. selectedIndex is only stored and
 * returned by getSelectedIndex, so highlighting follows the text, not the position.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;

import java.util.List;

public class CourseInterestTagAdapter extends BaseQuickAdapter<CourseAuditionInterestBean.DataBean.DataSubBean, BaseViewHolder> {
    public String selectedTab;
    public int selectedIndex;

    /**
     * Style 1 is the default, and any other value switches both the selected and unselected rows
     * to the alternate colors.
     */
    public int tagStyle = 1;

    public CourseInterestTagAdapter(Context context, List<CourseAuditionInterestBean.DataBean.DataSubBean> mDatas) {
        super(R.layout.item_course_tag, mDatas);
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setTagStyle(int tagStyle) {
        this.tagStyle = tagStyle;
    }

    public void setSelectedTab(String selectedTab, int selectedIndex) {
        this.selectedTab = selectedTab;
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseAuditionInterestBean.DataBean.DataSubBean item) {
        TextView mTab = helper.getView(R.id.tv_tag);
        mTab.setText(!TextUtils.isEmpty(item.getTab()) ? item.getTab() : "");
        // A null or empty selection highlights nothing, and two tabs with the same text would both
        // be highlighted.
        if (!TextUtils.isEmpty(selectedTab) && selectedTab.equals(item.getTab())) {
            if (tagStyle == 1) {
                mTab.setBackgroundResource(R.drawable.bg_tag_white);
                mTab.setTextColor(Color.parseColor("#27293d"));
            } else {
                mTab.setBackgroundResource(R.drawable.bg_tag_blue);
                mTab.setTextColor(Color.parseColor("#ffffff"));
            }
        } else {
            // The background and text color are reset here because a recycled row may still carry
            // the highlight from its last bind.
            mTab.setBackgroundResource(R.color.transparent);
            if (tagStyle == 1) {
                mTab.setTextColor(Color.parseColor("#ffffff"));
            } else {
                mTab.setTextColor(Color.parseColor("#3c3e4e"));
            }
        }
    }
}
