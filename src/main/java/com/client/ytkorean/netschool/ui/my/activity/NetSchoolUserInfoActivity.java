/*
 * Shows the profile page as a titled, empty shared page whose only action is the back arrow, which
 * closes it.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.R;

/**
 * The student's profile page, opened from the avatar or name in my courses.
 */
public class NetSchoolUserInfoActivity extends BaseActivity<BasePresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_school_page;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("个人信息");
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
    }

    @Override
    public BasePresenter createPresenter() {
        // The page makes no requests and returns no presenter.
        return null;
    }
}
