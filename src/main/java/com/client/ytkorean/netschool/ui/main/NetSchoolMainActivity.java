package com.client.ytkorean.netschool.ui.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExclusiveCourseFragment;

/**
 * The net school, opened from the "My" tab once the school token is stored. It hosts the 1-on-1
 * booking page.
 */
@Route(path = "/NetSchool/NetSchoolMain")
public class NetSchoolMainActivity extends BaseActivity<BasePresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_school_main;
    }

    @Override
    public void initData() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, ExclusiveCourseFragment.newInstance()).commit();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
