/*
 * Activity that uses R.layout.activity_test as its layout id. It extends BaseActivity without a
 * type argument, leaves initData and initView empty, and returns null from createPresenter.
 */
package com.veldarex.client.ui._test;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.veldarex.client.R;

public class TestActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }
}
