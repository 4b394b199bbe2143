package com.client.ytkorean.netschool.ui.center.activity;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.R;

/**
 * All courses of one project type, opened from the course centre's "more".
 */
public class AllCourseActivity extends BaseActivity<BasePresenter> {
    public static final String EXTRA_PROJECT_TYPE_ID = "projectTypeId";
    public static final String EXTRA_POSITION = "position";
    public static final String KEY_POSITION = EXTRA_POSITION;
    public static final String KEY_INDEX = "index";

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_school_page;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
