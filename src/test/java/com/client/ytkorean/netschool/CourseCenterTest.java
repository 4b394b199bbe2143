package com.client.ytkorean.netschool;

import static com.veldarex.client.ui.Screens.await;
import static com.veldarex.client.ui.Screens.awaitStepping;
import static com.veldarex.client.ui.Screens.click;
import static com.veldarex.client.ui.Screens.layout;
import static com.veldarex.client.ui.Screens.showStepping;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.netschool.module.center.CourseTitleBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.module.my.NewInterestCourseBean;
import com.client.ytkorean.netschool.module.my.SupervisionCourseBean;
import com.client.ytkorean.netschool.ui.center.fragment.CourseDetailFragment;
import com.client.ytkorean.netschool.ui.center.fragment.NewCourseCenterFragment;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.fragment.MyCourseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The net school opens on my courses, whose button opens the course centre: it shows the
 * student's counts and one tab per project listing that project's main, interest and open courses
 * from the server; a main course opens its lesson screen, and its agreement button shows my
 * courses' contracts. My courses shows the student's stats and each course's next lesson;
 * a lesson opens its course's lesson screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCenterTest extends SchoolSignedIn {

    @Test
    public void courseCentreListsEachProjectsCourses() {
        NetSchoolMainActivity main = openPage(R.id.bt_course_center, NewCourseCenterFragment.class);
        NewCourseCenterFragment centre = (NewCourseCenterFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        awaitStepping(() -> centre.fragments.size() == 2 && "小明".equals(centre.tvName.getText().toString()));
        assertEquals("4门课程", centre.tvTip1.getText().toString());

        CourseDetailFragment korean = (CourseDetailFragment) centre.fragments.get(0);
        awaitStepping(() -> korean.adapter != null && korean.adapter.getData().size() == 5);
        SupervisionCourseBean main1 = (SupervisionCourseBean) korean.adapter.getData().get(0);
        assertEquals(2, main1.commodityCourses.size());
        assertEquals("TOPIK 中级冲刺班", main1.commodityCourses.get(0).getName());
        assertEquals("兴趣课", ((CourseTitleBean) korean.adapter.getData().get(1)).title);
        assertEquals("韩剧台词", ((NewInterestCourseBean) korean.adapter.getData().get(2)).courses.get(0).getName());
        assertEquals("四十音一节课", ((CourseListBean.DataBean.CourseOpensBean) korean.adapter.getData().get(4)).title);

        // a main course opens its lesson screen, which lists its lessons; a recorded one plays
        RecyclerView mains = (RecyclerView) layout(korean.mRecycleView).findViewHolderForAdapterPosition(0).itemView;
        layout(mains).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_all).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(101L, open.getLongExtra(ClassesCourseActivity.KEY_COURSE_ID, 0));
        ClassesCourseActivity lessons = Robolectric.buildActivity(ClassesCourseActivity.class, open).setup().get();
        await(() -> lessons.adapter.getData().size() == 2);
        assertEquals("TOPIK 中级冲刺班", lessons.tvTitle.getText().toString());
        layout(lessons.rvLessons).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("第1课 发音规则", lessons.playing.subTitle);
        assertEquals("http://video.example/1001.mp4", shadowOf(lessons.videoView).getVideoURIString());

        // the agreement button opens my courses scrolled down to its contracts
        click(centre.getView().findViewById(R.id.bt_agreement));
        awaitStepping(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof MyCourseFragment);
        MyCourseFragment mine = (MyCourseFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // the page scrolls as frames are drawn: the test runs the scroll in their place
        awaitStepping(() -> {
            mine.sv_root.computeScroll();
            return mine.contractListAdapter.getData().size() > 0 && mine.mContractList.getLocalVisibleRect(new Rect());
        });
    }

    @Test
    public void statsAndNextLessonsFromTheServerAndALessonOpensItsCourse() {
        NetSchoolMainActivity main = openPage(0, MyCourseFragment.class);
        MyCourseFragment mine = (MyCourseFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        awaitStepping(() -> mine.myCourseAdapter.getData().size() == 1 && "小明".equals(mine.tv_name.getText().toString()));
        assertEquals("今日学习25分钟", mine.tv_my_course_learn_today.getText().toString());
        assertEquals("全部课程(1)", mine.bt_all_classes.getText().toString());
        assertEquals("第2课 敬语", mine.myCourseAdapter.getItem(0).subTitle);

        layout(mine.rv_my_class).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassesCourseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(101L, open.getLongExtra(ClassesCourseActivity.KEY_COURSE_ID, 0));
        assertEquals(1002L, open.getLongExtra(ClassesCourseActivity.KEY_LESSON_ID, 0));
    }

    /**
     * Opens the net school by its route, as the "My" tab does: it shows my courses, whose button
     * (course centre or 1-on-1; 0 for none) is tapped for the page.
     */
    static NetSchoolMainActivity openPage(int button, Class<?> page) {
        ARouter.getInstance().build("/NetSchool/NetSchoolMain").navigation();
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NetSchoolMainActivity main = showStepping(Robolectric.buildActivity(NetSchoolMainActivity.class, route));
        awaitStepping(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof MyCourseFragment);
        if (button != 0) {
            click(main.findViewById(button));
        }
        awaitStepping(() -> page.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fl_container)));
        return main;
    }
}
