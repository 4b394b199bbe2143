/*
 * Shows a fixed layout and connects a BPresenter created with this screen as its view. Its view
 * setup and loading callbacks do nothing.
 */
package com.client.ytkorean.user_welfare.ui.base;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.user_welfare.R;

public class BActivity extends BaseActivity<BPresenter> implements BConstract.View {
    @Override
    public int getLayoutId() {
        return R.layout.activity_lib;
    }

    @Override
    public void initView() {

    }

    @Override
    public BPresenter createPresenter() {
        return new BPresenter(this);
    }


    @Override
    public void hideLoading2() {

    }
}
