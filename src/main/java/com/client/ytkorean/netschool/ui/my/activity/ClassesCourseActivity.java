package com.client.ytkorean.netschool.ui.my.activity;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.R;

/**
 * One course's lesson screen, opened with the course's id under KEY_COURSE_ID (a long).
 */
public class ClassesCourseActivity extends BaseActivity<BasePresenter> {
    public static final String KEY_COURSE_ID = "courseId";
    public long courseId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classes_course;
    }

    @Override
    public void initData() {
        courseId = getIntent().getLongExtra(KEY_COURSE_ID, 0);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
