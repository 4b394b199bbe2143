/*
 * Lists the student's booked 1-on-1 lessons, reusing the all-courses layout with a different
 * title. Each row is an inline BaseQuickAdapter that shows the teacher's name and the lesson's
 * start time. On create the activity subscribes to the 1-on-1 request: a "success" message
 * replaces the rows with the returned list, while any other message or an error shows a toast. The
 * subscription is disposed in onDestroy.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

/**
 * All my booked 1-on-1 lessons: teacher and time.
 */
public class AllMyOneByOneCourseActivity extends BaseActivity<BasePresenter> {
    public BaseQuickAdapter<OneByOneCourseBean.DataBean, BaseViewHolder> adapter;
    public Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_my_course;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的1对1");
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv_course);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and is attached before the request, so the list shows nothing
        // until the response arrives.
        adapter = new BaseQuickAdapter<OneByOneCourseBean.DataBean, BaseViewHolder>(R.layout.item_teacher_tag, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, OneByOneCourseBean.DataBean item) {
                // Name and start time share one text view, separated by a space, for example "Kim
                // 2024/03/05 19:30"; the long start date is formatted by TimeUtil.
                helper.setText(R.id.tv_tag, item.getTeacherName() + " " + TimeUtil.longToString(item.getStartDate(), "yyyy/MM/dd HH:mm"));
            }
        };
        rv.setAdapter(adapter);
        disposable = MyCourseApiFactory.getOneByOneCourses().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                // setNewData replaces any earlier rows rather than appending to them.
                adapter.setNewData(bean.getData());
            } else {
                showToast(bean.getMsg());
            }
        }, throwable -> showToast(throwable.getMessage()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a late response from updating the adapter of a destroyed screen.
        disposable.dispose();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
