/*
 * Fragment that returns R.layout.fragment_my as its layout id, leaves initView and initData empty,
 * and hands BaseFragment a DPresenter built with itself as the DConstract.View.
 */
package com.veldarex.client.ui.base;

import android.view.View;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.veldarex.client.R;

public class DFragment extends BaseFragment<DPresenter> implements DConstract.View {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public DPresenter createPresenter() {
        return new DPresenter(this);
    }
}
