/*
 * Fragment that inflates a fixed layout and connects a DPresenter created with itself as its view.
 * Its data and view setup hooks are empty.
 */
package com.client.ytkorean.user_welfare.ui.base;

import android.view.View;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.user_welfare.R;

public class DFragment extends BaseFragment<DPresenter> implements DConstract.View {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public DPresenter createPresenter() {
        return new DPresenter(this);
    }
}
