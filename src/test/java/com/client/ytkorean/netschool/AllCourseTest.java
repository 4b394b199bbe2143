/*
 * Drives the all-courses screen through the helper openAllCourses. The helper opens the course
 * centre with CourseCenterTest.openPage, selects a project tab, and taps the more button. It then
 * builds AllCourseActivity from the intent that the centre started. The first test uses tab 0 and
 * checks the tab titles, the order of the sections and their adapters, and the lesson intent that
 * the first course starts. The second test uses tab 1 and expects all three sections hidden.
 */
package com.client.ytkorean.netschool;

import static com.veldarex.client.ui.Screens.awaitStepping;
import static com.veldarex.client.ui.Screens.layout;
import static com.veldarex.client.ui.Screens.showStepping;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.center.fragment.AllCourseSubFragment;
import com.client.ytkorean.netschool.ui.center.fragment.NewCourseCenterFragment;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * All courses: the course centre's "更多" opens all courses on its project's tab, one tab per
 * type from the server, each listing the student's, interest and open courses of its type in the
 * order the caller's position gives; a course opens its lesson screen, and an empty list hides its
 * section.
 */
@RunWith(RobolectricTestRunner.class)
public class AllCourseTest extends SchoolSignedIn {

    @Test
    public void moreListsTheProjectsCoursesByTypeAndACourseOpensItsLessons() {
        // Tab 0 is the first project, and its page is expected to be the one shown.
        AllCourseActivity all = openAllCourses(0);
        // The tab chosen in the centre carries over as the pager's current item.
        assertEquals(0, all.mViewPager.getCurrentItem());
        assertEquals("韩语", all.mTabView.getTitleView(0).getText().toString());
        assertEquals("日语", all.mTabView.getTitleView(1).getText().toString());
        // The fragments list follows the tab order, so index 0 is the first tab's page.
        AllCourseSubFragment korean = (AllCourseSubFragment) all.fragments.get(0);
        // The items are read only after each of the three adapters holds its one course, so
        // getItem(0) below has a row to return.
        awaitStepping(() -> korean.learnAdapter.getData().size() == 1 && korean.interestAdapter.getData().size() == 1
                && korean.openAdapter.getData().size() == 1);
        // position 0: learning first, then interest, then open
        assertEquals("学习课", korean.tv_1.getText().toString());
        // assertSame ties each title slot to the adapter bound to its list, so the order check
        // covers the lists themselves and not only their labels.
        assertSame(korean.learnAdapter, korean.rv_course_all_1.getAdapter());
        assertEquals("兴趣课", korean.tv_2.getText().toString());
        assertSame(korean.interestAdapter, korean.rv_course_all_2.getAdapter());
        assertEquals("公开课", korean.tv_3.getText().toString());
        assertSame(korean.openAdapter, korean.rv_course_all_3.getAdapter());
        assertEquals("TOPIK 中级冲刺班", korean.learnAdapter.getItem(0).getName());
        assertEquals("韩剧台词", korean.interestAdapter.getItem(0).getLeessonName());
        assertEquals("四十音一节课", korean.openAdapter.getItem(0).getTitle());
        assertEquals(View.VISIBLE, korean.rl_course_all_1.getVisibility());

        // the course being learnt opens at its next lesson
        layout(korean.rv_course_all_1).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric's shadow records the intents the activity started, and this takes the next
        // one.
        Intent open = shadowOf(all).getNextStartedActivity();
        assertEquals(ClassesCourseActivity.class.getName(), open.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check instead of matching.
        assertEquals(101L, open.getLongExtra(ClassesCourseActivity.KEY_COURSE_ID, 0));
        assertEquals(1002L, open.getLongExtra(ClassesCourseActivity.KEY_LESSON_ID, 0));
    }

    @Test
    public void moreOnAnotherProjectOpensItsTabWhoseEmptyListsAreHidden() {
        AllCourseActivity all = openAllCourses(1);
        // Tab 1 in the centre leads to item 1 here, just as tab 0 led to item 0.
        assertEquals(1, all.mViewPager.getCurrentItem());
        AllCourseSubFragment japanese = (AllCourseSubFragment) all.fragments.get(1);
        // The wait is itself the check: it passes only once all three sections of the second tab
        // are gone.
        awaitStepping(() -> japanese.rl_course_all_1.getVisibility() == View.GONE
                && japanese.rl_course_all_2.getVisibility() == View.GONE
                && japanese.rl_course_all_3.getVisibility() == View.GONE);
        assertEquals(0, japanese.learnAdapter.getData().size());
    }

    /** Opens the course centre, picks the project tab and taps "更多". */
    private static AllCourseActivity openAllCourses(int tab) {
        NetSchoolMainActivity main = CourseCenterTest.openPage(R.id.bt_course_center, NewCourseCenterFragment.class);
        NewCourseCenterFragment centre = (NewCourseCenterFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Both project pages must exist before a tab is selected, or setCurrentItem(1) would have
        // no page to go to.
        awaitStepping(() -> centre.fragments.size() == 2);
        centre.mViewPager.setCurrentItem(tab);
        // The more button follows the centre's current tab, which the two tests confirm by landing
        // on items 0 and 1.
        centre.getView().findViewById(R.id.bt_more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(AllCourseActivity.class.getName(), more.getComponent().getClassName());
        AllCourseActivity all = showStepping(Robolectric.buildActivity(AllCourseActivity.class, more));
        // The helper waits for the chosen tab's own view as well as the fragment count, because
        // the tests read that tab's views right away.
        awaitStepping(() -> all.fragments.size() == 2 && all.fragments.get(tab).getView() != null);
        return all;
    }
}
