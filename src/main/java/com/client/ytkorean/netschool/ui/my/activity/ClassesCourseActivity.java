package com.client.ytkorean.netschool.ui.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesCollectionFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesEvaluateFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesIntroduceFragment;
import com.client.ytkorean.netschool.ui.my.runnable.CourseHideTipRunnable;
import com.client.ytkorean.netschool.ui.my.runnable.CourseTimerRunnable;
import com.client.ytkorean.netschool.ui.my.runnable.SaveLessonRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import io.reactivex.disposables.CompositeDisposable;

/**
 * One course's lesson screen, opened with the course's id under KEY_COURSE_ID (a long) and the
 * lesson to start at under KEY_LESSON_ID: it lists the course's lessons, and a tapped lesson (or
 * the one it opened at) plays its recording. Below them are three tabs: the course's introduction,
 * the lessons collected in it and its reviews. The playing lesson can be collected here; its
 * title shows over the video for a few seconds; the seconds it plays are counted on screen and
 * added to the student's study time on the server every minute and when the screen closes.
 */
public class ClassesCourseActivity extends BaseActivity<BasePresenter> {
    public static final String KEY_COURSE_ID = "courseId";
    public static final String KEY_LESSON_ID = "lessonId";
    private static final long SECOND = 1000L;
    private static final long MINUTE = 60_000L;
    private static final long TIP_SHOWN = 3000L;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.video_view)
    public VideoView videoView;
    @BindView(R.id.rv_lessons)
    public RecyclerView rvLessons;
    @BindView(R.id.tv_course_tip)
    public TextView tvCourseTip;
    @BindView(R.id.tv_timer)
    public TextView tvTimer;
    @BindView(R.id.tv_collect)
    public TextView tvCollect;
    @BindView(R.id.mTableLayout)
    public CustomSlidingTabLayout mTableLayout;
    @BindView(R.id.mViewPager)
    public CustomViewPager mViewPager;
    public BaseQuickAdapter<MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean, BaseViewHolder> adapter;
    public MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean playing;
    public long courseId;
    public ClassesCollectionFragment collectionFragment;
    public ClassesEvaluateFragment evaluateFragment;
    /** Seconds played in all, and those not yet saved to the server. */
    public int studySeconds;
    public int unsavedSeconds;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Handler timerHandler = new Handler(Looper.getMainLooper());
    public CourseHideTipRunnable hideTipRunnable;
    public CourseTimerRunnable timerRunnable;
    public SaveLessonRunnable saveLessonRunnable;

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
        hideTipRunnable = new CourseHideTipRunnable(this);
        timerRunnable = new CourseTimerRunnable(this);
        saveLessonRunnable = new SaveLessonRunnable(this);
        tvCollect.setOnClickListener(v -> toggleCollect());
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
        disposables.add(MyCourseApiFactory.getCourseIntroduce(courseId).subscribe(
                bean -> setupTabs(bean.getData() == null ? null : bean.getData().picUrl),
                throwable -> setupTabs(null)));
        disposables.add(MyCourseApiFactory.getCourseDetail(courseId).subscribe(bean -> {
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
            if (lessonRow(lessonId) != null) {
                playLesson(lessonRow(lessonId));
            }
        }, throwable -> showToast(throwable.getMessage())));
    }

    /** The three tabs under the lessons: introduction (its long picture), collection, reviews. */
    public void setupTabs(String picUrl) {
        collectionFragment = ClassesCollectionFragment.newInstance(courseId);
        evaluateFragment = ClassesEvaluateFragment.newInstance(courseId);
        List<Fragment> fragments = Arrays.asList(ClassesIntroduceFragment.newInstance(picUrl), collectionFragment, evaluateFragment);
        String[] titles = {getString(R.string.classes_tab_introduce), getString(R.string.classes_tab_collection), getString(R.string.classes_tab_evaluate)};
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles)));
        mViewPager.setPagingEnabled(true);
        mTableLayout.setViewPager(mViewPager, titles);
    }

    /** The list's row of the lesson with this id, or null. */
    public MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lessonRow(String id) {
        for (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean row : adapter.getData()) {
            if (row.id.equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** Plays the lesson's recording; a lesson not yet recorded (still to come live) says so. */
    public void playLesson(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson) {
        // a lesson from the collection tab plays as its row in the list
        if (lessonRow(lesson.id) != null) {
            lesson = lessonRow(lesson.id);
        }
        if (TextUtils.isEmpty(lesson.recordUrl)) {
            showToast("本节课还没有回放");
            return;
        }
        saveLesson();
        playing = lesson;
        adapter.notifyDataSetChanged();
        videoView.setVideoURI(Uri.parse(lesson.recordUrl));
        videoView.start();
        showCollectState("1".equals(lesson.isCollect));
        tvCollect.setVisibility(View.VISIBLE);
        tvCourseTip.setText(getString(R.string.classes_course_tip, lesson.lessonsIndex, lesson.subTitle));
        tvCourseTip.setVisibility(View.VISIBLE);
        timerHandler.removeCallbacks(hideTipRunnable);
        timerHandler.postDelayed(hideTipRunnable, TIP_SHOWN);
        timerHandler.removeCallbacks(timerRunnable);
        timerHandler.postDelayed(timerRunnable, SECOND);
    }

    public void hideCourseTip() {
        tvCourseTip.setVisibility(View.GONE);
    }

    /** Runs every second from the first lesson played on: a second that plays is counted. */
    public void updateCourseTimer() {
        if (videoView.isPlaying()) {
            studySeconds++;
            unsavedSeconds++;
            tvTimer.setText(getString(R.string.classes_course_timer, TimeUtil.getFormatHMS(studySeconds * 1000L)));
            if (unsavedSeconds == 1) {
                timerHandler.postDelayed(saveLessonRunnable, MINUTE);
            }
        }
        timerHandler.postDelayed(timerRunnable, SECOND);
    }

    /** Adds the seconds played since the last save to the student's study time on the server. */
    public void saveLesson() {
        timerHandler.removeCallbacks(saveLessonRunnable);
        if (playing == null || unsavedSeconds == 0) {
            return;
        }
        // not ended with the screen: the last save is sent as it closes
        MyCourseApiFactory.saveLesson(playing.id, courseId, unsavedSeconds).subscribe(bean -> {
            if (!"success".equals(bean.getMsg())) {
                showToast(bean.getMsg());
            }
        }, throwable -> showToast(throwable.getMessage()));
        unsavedSeconds = 0;
    }

    /**
     * The collection tab changed its selected lesson's collection: the lesson's row follows (a
     * cancelled one leaves the tab), and the toggle if it plays.
     */
    public void updateCollectState(boolean collected) {
        long lessonId = collectionFragment.selectedLesson.getId();
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean row = lessonRow(String.valueOf(lessonId));
        if (row != null) {
            row.setIsCollect(collected ? "1" : "0");
            if (row == playing) {
                showCollectState(collected);
            }
        }
        if (!collected) {
            collectionFragment.removeItem(lessonId);
        }
    }

    /** The playing lesson's collect state, as the server now holds it. */
    public void showCollectState(boolean collected) {
        if (playing != null) {
            playing.setIsCollect(collected ? "1" : "0");
        }
        tvCollect.setSelected(collected);
        tvCollect.setText(collected ? R.string.classes_collected : R.string.classes_collect);
    }

    /** A lesson was evaluated: the reviews tab, once shown, loads again to show it. */
    public void updateEvaluateState(boolean evaluated) {
        if (evaluated && evaluateFragment != null && evaluateFragment.getView() != null) {
            evaluateFragment.autoRefresh();
        }
    }

    /** Collects the playing lesson, or cancels its collection; the collection tab follows. */
    public void toggleCollect() {
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson = playing;
        boolean collect = !"1".equals(lesson.isCollect);
        long lessonId = Long.parseLong(lesson.id);
        disposables.add((collect ? MyCourseApiFactory.collectLesson(lessonId, courseId, lesson.lessonsIndex)
                : MyCourseApiFactory.cancelCollect(lessonId, courseId, lesson.lessonsIndex)).subscribe(bean -> {
            if (!"success".equals(bean.getMsg())) {
                showToast(bean.getMsg());
                return;
            }
            if (lesson == playing) {
                showCollectState(collect);
            }
            if (collectionFragment != null && collectionFragment.getView() != null) {
                if (collect) {
                    collectionFragment.initData();
                } else {
                    collectionFragment.removeItem(lessonId);
                }
            }
        }, throwable -> showToast(throwable.getMessage())));
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveLesson();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerHandler.removeCallbacksAndMessages(null);
        hideTipRunnable.clearActivity();
        timerRunnable.clearActivity();
        saveLessonRunnable.clearActivity();
        disposables.dispose();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
