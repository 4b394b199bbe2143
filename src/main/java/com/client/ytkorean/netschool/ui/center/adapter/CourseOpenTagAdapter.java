/*
 * Renders the tab labels for the open-course list in a single style. The tab whose text equals the
 * selected text gets a white background with dark text; every other tab gets a transparent
 * background with white text. setSelectedTab records the text and index and rebinds all rows, but
 * the index is only kept for getSelectedIndex.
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
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;

import java.util.List;

public class CourseOpenTagAdapter extends BaseQuickAdapter<CourseAuditionOpenBean.DataBean.DataSubBean, BaseViewHolder> {
    public String selectedTab;
    public int selectedIndex;

    public CourseOpenTagAdapter(Context context, List<CourseAuditionOpenBean.DataBean.DataSubBean> mDatas) {
        super(R.layout.item_course_tag, mDatas);
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedTab(String selectedTab, int selectedIndex) {
        this.selectedTab = selectedTab;
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseAuditionOpenBean.DataBean.DataSubBean item) {
        TextView mTab = helper.getView(R.id.tv_tag);
        mTab.setText(!TextUtils.isEmpty(item.getTab()) ? item.getTab() : "");
        // Matching is by text, so a null or empty selection highlights no tab, and the else branch
        // resets rows recycled from a highlighted position.
        if (!TextUtils.isEmpty(selectedTab) && selectedTab.equals(item.getTab())) {
            mTab.setBackgroundResource(R.drawable.bg_tag_white);
            mTab.setTextColor(Color.parseColor("#27293d"));
        } else {
            mTab.setBackgroundResource(R.color.transparent);
            mTab.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
