/*
 * Lists one row per enrolled course. On create it subscribes to the my-courses request. On a
 * "success" message it takes each course's single lessons entry and hands the entries to
 * MyCourseAdapter. Any other message, or an error, is shown as a toast. A button tap on a row
 * opens ClassesCourseActivity, passing that entry's course id and its own id as the lesson to
 * start at.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.ui.my.adapter.MyCourseAdapter;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * All my courses with their next lessons; tapping one opens the course.
 */
public class AllMyCourseActivity extends BaseActivity<BasePresenter> {
    public MyCourseAdapter adapter;
    public Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_my_course;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的课程");
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv_course);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCourseAdapter(this, new ArrayList<>());
        // The entry's own id becomes the lesson id that ClassesCourseActivity starts playing.
        adapter.setOnMyCourseButtonClickListener(data -> ClassesCourseActivity.launch(this, data.getCourseId(), data.getId()));
        rv.setAdapter(adapter);
        disposable = MyCourseApiFactory.getMyCourses().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                List<MyCourseBean.DataBean.DataSubBean> lessons = new ArrayList<>();
                for (MyCourseBean.DataBean course : bean.getData()) {
                    // getLessons gives one entry per course, so the list gets exactly one row per
                    // course; a course with no lessons entry adds null.
                    lessons.add(course.getLessons());
                }
                adapter.setNewData(lessons);
            } else {
                showToast(bean.getMsg());
            }
        }, throwable -> showToast(throwable.getMessage()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a late response from reaching the adapter after the screen is gone. It
        // relies on initData having set disposable.
        disposable.dispose();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
