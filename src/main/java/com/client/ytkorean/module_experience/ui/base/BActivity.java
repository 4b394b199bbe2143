/*
 * Activity shell with empty view and listener setup: it inflates R.layout.activity_lib and creates
 * a BPresenter bound to itself through createPresenter.
 */
package com.client.ytkorean.module_experience.ui.base;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.ytejapanese.client.module_experience.R;

public class BActivity extends BaseActivity<BPresenter> implements BConstract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lib;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public BPresenter createPresenter() {
        return new BPresenter(this);
    }


}
