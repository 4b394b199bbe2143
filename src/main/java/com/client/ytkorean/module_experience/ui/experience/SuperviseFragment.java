/*
 * Shows a supervised-study tab for one class and opens SuperviseActivity for that class when the
 * tab or its cover is tapped. The class id travels from newInstance in the fragment arguments
 * under the key "id" and is copied into a fresh Bundle for the activity on each click. Tab content
 * arrives from outside through updateSuperviseView, which hands the bean to the ClassTabView.
 */
package com.client.ytkorean.module_experience.ui.experience;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.widgets.recycleritemanim.ExpandableViewHoldersUtil;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.module_experience.ui.base.DConstract;
import com.client.ytkorean.module_experience.ui.base.DPresenter;
import com.client.ytkorean.module_experience.ui.experience.supervise.SuperviseActivity;
import com.client.ytkorean.module_experience.widgets.ClassTabView;
import com.ytejapanese.client.module_experience.R;

public class SuperviseFragment extends BaseFragment<DPresenter> implements DConstract.View {

    public ClassTabView ctab;
    public LinearLayout rlTab;
    public FrameLayout rlCover;

    /**
     * The id is stored in the arguments, which the system keeps when it recreates the fragment;
     * the click handlers read it back from there, so they need the fragment to have been created
     * through this method.
     */
    public static SuperviseFragment newInstance(int classId) {
        Bundle args = new Bundle();
        args.putInt("id", classId);
        SuperviseFragment fragment = new SuperviseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_supervise;
    }

    @Override
    public void initViews(View view) {
        // Resets the shared ExpandableViewHoldersUtil singleton, allowing several items to be open
        // at once and clearing any expanded state left by another screen that uses it.
        ExpandableViewHoldersUtil.getInstance().getKeepOneHolder().setKeepOne(false);
        ExpandableViewHoldersUtil.getInstance().resetExpanded();

        // Both tap targets run the same steps: record the event, then start the activity with the
        // class id.
        rlTab.setOnClickListener(v -> {
            onEvent("Classroom_Home_tag_index", "督学课");
            Bundle bundle = new Bundle();
            bundle.putInt("id", getArguments().getInt("id"));
            startActivity(SuperviseActivity.class, bundle);
        });
        rlCover.setOnClickListener(v -> {
            onEvent("Classroom_Home_tag_index", "督学课");
            Bundle bundle = new Bundle();
            bundle.putInt("id", getArguments().getInt("id"));
            startActivity(SuperviseActivity.class, bundle);
        });

    }


    @Override
    public DPresenter createPresenter() {
        return new DPresenter(this);
    }

    public void updateSuperviseView(ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean superviseViewBean) {
        // The update is dropped rather than throwing when the tab view is not set.
        if (ctab != null) {
            ctab.bindSuperviseView(superviseViewBean);
        }

    }
}
