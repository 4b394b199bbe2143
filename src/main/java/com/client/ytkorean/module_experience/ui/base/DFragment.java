/*
 * Fragment shell with no view or data setup: it inflates R.layout.fragment_experience and creates
 * a DPresenter bound to itself through createPresenter.
 */
package com.client.ytkorean.module_experience.ui.base;

import android.view.View;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.ytejapanese.client.module_experience.R;

public class DFragment extends BaseFragment<DPresenter> implements DConstract.View {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public DPresenter createPresenter() {
        return new DPresenter(this);
    }


}
