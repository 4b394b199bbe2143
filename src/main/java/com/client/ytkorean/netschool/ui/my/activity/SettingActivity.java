/*
 * Shows the settings page as a titled shared layout whose back arrow closes it and which has no
 * other behaviour.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.R;

/**
 * The net school's settings page, opened from my courses.
 */
public class SettingActivity extends BaseActivity<BasePresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_school_page;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
    }

    @Override
    public BasePresenter createPresenter() {
        // The page makes no requests and returns no presenter.
        return null;
    }
}
