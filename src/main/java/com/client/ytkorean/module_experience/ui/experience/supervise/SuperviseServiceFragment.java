/*
 * Shows a class's service images as a vertical stack: setData keeps the data and, once the view is
 * bound, splits its comma-separated image list and appends one full-width image view per entry to
 * rlImage, so "a.jpg,b.jpg" adds two views in that order. Data that arrives before the view exists
 * is replayed by initView.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.module_experience.ui.base.DConstract;
import com.client.ytkorean.module_experience.ui.base.DPresenter;
import com.ytejapanese.client.module_experience.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SuperviseServiceFragment extends BaseFragment<DPresenter> implements DConstract.View {


    public LinearLayout rlImage;
    /**
     * The data last handed over. The pager makes this page's view at its first layout, which the
     * data can precede: initView then shows it.
     */
    public ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean classData;

    public static SuperviseServiceFragment newInstance() {
        Bundle args = new Bundle();
        SuperviseServiceFragment fragment = new SuperviseServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_supervise_service;
    }

    @Override
    public void initView(View view) {
        if (classData != null) {
            setData(classData);
        }
    }

    public final void addImage(String imgUrl) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: each image spans the container's width and
        // takes its own height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        imageView.setLayoutParams(layoutParams);
        ImageLoader.getInstance().loadImage(imageView, imgUrl);
        rlImage.addView(imageView);
    }

    @Override
    public DPresenter createPresenter() {
        return new DPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    public void setData(ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean superviseViewBean) {
        classData = superviseViewBean;
        // rlImage stays null until the view is bound, which marks the too-early case.
        if (rlImage == null) {
            return;
        }
        // Each call appends to rlImage without removing views added earlier.
        addImages(new ArrayList <>(Arrays.asList(superviseViewBean.getServiceImages().split(","))));
    }

    public final void addImages(List<String> imgs) {
        for (int i = 0; i < imgs.size(); i++) {
            addImage(imgs.get(i));
        }
    }
}
