package com.client.ytkorean.netschool.ui.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import io.reactivex.disposables.Disposable;

/**
 * One course's lesson screen, opened with the course's id under KEY_COURSE_ID (a long) and the
 * lesson to start at under KEY_LESSON_ID: it lists the course's lessons, and a tapped lesson (or
 * the one it opened at) plays its recording.
 */
public class ClassesCourseActivity extends BaseActivity<BasePresenter> {
    public static final String KEY_COURSE_ID = "courseId";
    public static final String KEY_LESSON_ID = "lessonId";
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.video_view)
    public VideoView videoView;
    @BindView(R.id.rv_lessons)
    public RecyclerView rvLessons;
    public BaseQuickAdapter<MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean, BaseViewHolder> adapter;
    public MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean playing;
    public long courseId;
    public Disposable disposable;

    public static void start(Activity activity, long courseId, long lessonId) {
        activity.startActivity(new Intent(activity, ClassesCourseActivity.class)
                .putExtra(KEY_COURSE_ID, courseId).putExtra(KEY_LESSON_ID, lessonId));
    }

    public static void launch(Activity activity, long courseId, long lessonId) {
        start(activity, courseId, lessonId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classes_course;
    }

    @Override
    public void initData() {
        courseId = getIntent().getLongExtra(KEY_COURSE_ID, 0);
        String lessonId = String.valueOf(getIntent().getLongExtra(KEY_LESSON_ID, 0));
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        rvLessons.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean, BaseViewHolder>(R.layout.item_my_course, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean item) {
                helper.setText(R.id.tv_title, item.subTitle);
                helper.setText(R.id.tv_sub_title, item == playing ? "正在播放" : "");
                helper.setText(R.id.tv_time, TimeUtil.longToString(item.startDate, "yyyy/MM/dd HH:mm"));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> playLesson(adapter.getItem(position)));
        rvLessons.setAdapter(adapter);
        disposable = MyCourseApiFactory.getCourseDetail(courseId).subscribe(bean -> {
            if (!"success".equals(bean.getMsg())) {
                showToast(bean.getMsg());
                return;
            }
            tvTitle.setText(bean.getData().name);
            List<MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean> lessons = new ArrayList<>();
            for (MyCourseDetailBean.DataBean.DataUnitBean unit : bean.getData().units) {
                lessons.addAll(unit.lessons);
            }
            adapter.setNewData(lessons);
            for (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson : lessons) {
                if (lesson.id.equals(lessonId)) {
                    playLesson(lesson);
                }
            }
        }, throwable -> showToast(throwable.getMessage()));
    }

    /** Plays the lesson's recording; a lesson not yet recorded (still to come live) says so. */
    public void playLesson(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson) {
        if (TextUtils.isEmpty(lesson.recordUrl)) {
            showToast("本节课还没有回放");
            return;
        }
        playing = lesson;
        adapter.notifyDataSetChanged();
        videoView.setVideoURI(Uri.parse(lesson.recordUrl));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
