package com.client.ytkorean.module_experience.ui.experience.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.ytejapanese.client.module_experience.R;

import java.util.List;

/**
 * The course tab's grid of the free classes: a cover with its title; a tap on the card is a child click (PublicClassActivity opens with the class's video).
 */
public class FreeClassAdapter extends BaseQuickAdapter<ClassListInfoBean.DataBean.CurriculumViewsBean, BaseViewHolder> {

    public FreeClassAdapter(@Nullable List<ClassListInfoBean.DataBean.CurriculumViewsBean> data) {
        super(R.layout.item_experience_class, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassListInfoBean.DataBean.CurriculumViewsBean item) {
        helper.setText(R.id.tv_class_title, item.getTitle());
        ImageLoader.getInstance().loadRoundedDefault(helper.getView(R.id.iv_class_cover), item.getImage(), DensityUtil.dip2px(mContext, 5));
        helper.addOnClickListener(R.id.rl_class_item);
    }
}
