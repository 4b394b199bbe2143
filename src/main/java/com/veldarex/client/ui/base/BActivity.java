/*
 * Activity that uses R.layout.activity_main as its layout id, leaves initData and initView empty,
 * and creates a BPresenter with itself as the BConstract.View.
 */
package com.veldarex.client.ui.base;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.veldarex.client.R;

public class BActivity extends BaseActivity<BPresenter> implements BConstract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public BPresenter createPresenter() {
        return new BPresenter(this);
    }
}
