/*
 * Opens ClassesCourseActivity for course 101 in two ways. openTab passes no lesson id, opens the
 * screen with showStepping and switches the pager to tab 1 (collection) or 2 (reviews). openAt
 * passes a lesson id and runs setup, so that lesson starts playing. Every controller built goes
 * into screens so closeScreens destroys it. The tests confirm evaluations, study time and collect
 * marks by reading server.db rows. The play timer runs because the test moves the main looper's
 * clock by hand.
 */
package com.client.ytkorean.netschool;

import static com.veldarex.client.ui.Screens.await;
import static com.veldarex.client.ui.Screens.awaitStepping;
import static com.veldarex.client.ui.Screens.layout;
import static com.veldarex.client.ui.Screens.settle;
import static com.veldarex.client.ui.Screens.showStepping;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesCollectionFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesEvaluateFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesIntroduceFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The lesson screen's tabs: the course's rating summary and reviews; the lessons collected
 * in the course, evaluated (stored on the server, the row marked, the reviews tab showing it),
 * played and cancelled; the introduction's picture; the seconds a lesson plays, saved to the
 * student's study time; the playing lesson's collect toggle.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonTabsTest extends SchoolSignedIn {

    /** Destroyed after each test: off EventBus, so that no later test's picture reaches their tabs. */
    private final List<ActivityController<ClassesCourseActivity>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        // Every controller is destroyed, whichever way it was opened.
        screens.forEach(ActivityController::destroy);
    }

    @Test
    public void collectedLessonsAreEvaluatedOnTheServerAndTheReviewsTabShowsIt() {
        // The collection tab is opened, but the reviews fragment is read too, so both must get
        // their data.
        ClassesCourseActivity lessons = openTab(1);
        ClassesCollectionFragment collection = lessons.collectionFragment;
        awaitStepping(() -> collection.adapter.getData().size() == 2);
        assertEquals("第1课 发音规则", collection.adapter.getItem(0).getSubTitle());
        assertEquals("第2课 敬语", collection.adapter.getItem(1).getSubTitle());
        ClassesEvaluateFragment reviews = lessons.evaluateFragment;
        // The domain label shows that the summary has arrived, not only the reviews list.
        awaitStepping(() -> reviews.adapter.getData().size() == 2 && "韩语".equals(reviews.tv_domain.getText().toString()));
        settle(lessons);
        // the reviews tab: the course's summary and its reviews, newest first
        assertEquals("1", reviews.tv_learn_count.getText().toString());
        assertEquals("50%", reviews.tv_course_praise.getText().toString());
        assertEquals("86%", reviews.tv_teaching_assistant.getText().toString());
        // The list is newest first, so index 0 is the latest review.
        assertEquals("节奏有点快", reviews.adapter.getItem(0).content);
        assertEquals("首尔阿姨", reviews.adapter.getItem(0).nickName);

        // four stars for the first lesson
        layout(collection.rv_collection).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_evaluate).performClick();
        collection.evaluateDialog.rbGrade.setRating(4);
        collection.evaluateDialog.etContent.setText("例句很实用");
        collection.evaluateDialog.findViewById(R.id.bt_submit).performClick();
        // The row's evaluate field becomes "1" once the server accepts the review, and the wait
        // relies on it.
        awaitStepping(() -> "1".equals(collection.adapter.getItem(0).evaluate));
        // Filtering on uid u1 isolates the reviews this student wrote from the two already stored
        // for the course.
        List<JsonObject> mine = server.db.where("schoolEvaluations", e -> e.get("uid").getAsString().equals("u1"));
        assertEquals(1, mine.size());
        // Row 0 is lesson 1001, so the stored review must carry that id and the four stars given.
        assertEquals(1001, mine.get(0).get("lessonId").getAsInt());
        assertEquals(4, mine.get(0).get("grade").getAsInt());
        // The row is looked up again because RecyclerView may rebind a new holder after the
        // change.
        TextView button = layout(collection.rv_collection).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_evaluate);
        assertEquals("已评价", button.getText().toString());
        // The disabled button keeps the row from being evaluated twice.
        assertFalse(button.isEnabled());
        // The reviews tab updates without being reopened: three reviews, and praise rises from 50%
        // to 66%.
        awaitStepping(() -> reviews.adapter.getData().size() == 3 && "66%".equals(reviews.tv_course_praise.getText().toString()));
        assertEquals("例句很实用", reviews.adapter.getItem(0).content);
    }

    @Test
    public void studyCountIsShortenedFromAThousandAndFromTenThousand() {
        // Tab 2 opens the reviews page directly.
        ClassesEvaluateFragment reviews = openTab(2).evaluateFragment;
        awaitStepping(() -> reviews.adapter.getData().size() == 2 && "韩语".equals(reviews.tv_domain.getText().toString()));
        // The values are just below and at each cut: 999 stays as it is, 1000 becomes "1k" and
        // 10000 becomes "1w".
        assertEquals("999", studyCount(reviews, 999));
        assertEquals("1k", studyCount(reviews, 1000));
        assertEquals("1w", studyCount(reviews, 10000));
    }

    @Test
    public void introductionShowsAndPlayedSecondsAreSavedEveryMinuteAndOnLeaving() {
        // Lesson 1001 plays from the start because its id is in the intent.
        ActivityController<ClassesCourseActivity> controller = openAt(1001L);
        ClassesCourseActivity lessons = controller.get();
        // the introduction's long picture (2400 px high) shows in two pieces
        await(() -> lessons.playing != null && introPieces(lessons) == 2);
        // The tip joins the lesson's number and title and shows while the lesson starts.
        assertEquals("第1课：第1课 发音规则", lessons.tvCourseTip.getText().toString());
        assertEquals(View.VISIBLE, lessons.tvCourseTip.getVisibility());
        // The student's study row is read once, and minutes is checked against it below.
        JsonObject study = server.db.find("schoolStudy", "uid", "u1");

        // a second at a time, each tick in its own step (one idleFor of 61 s at times ran a tick fewer)
        for (int second = 0; second < 61; second++) {
            // Robolectric's idleFor moves the looper's clock forward and runs the tasks that have
            // come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(View.GONE, lessons.tvCourseTip.getVisibility());
        // Sixty-one one-second steps show as 00:01:01 on the timer.
        assertEquals("已学习00:01:01", lessons.tvTimer.getText().toString());
        // The first full minute is saved at the sixtieth second, so minutes goes from 25 to 26.
        await(() -> study.get("minutes").getAsInt() == 26);

        // Pausing stands for leaving the screen.
        controller.pause();
        await(() -> study.has("seconds") && study.get("seconds").getAsInt() == 1);
        // Minutes stays at 26, so the pause saves only the leftover second (61 = 60 + 1).
        assertEquals(26, study.get("minutes").getAsInt());
    }

    @Test
    public void playingLessonsCollectToggleAndTheTabFollowEachOther() {
        ClassesCourseActivity lessons = openAt(1001L).get();
        // Both the playing lesson and the collection tab's two rows must be in before the toggle
        // is tapped.
        await(() -> lessons.playing != null && lessons.collectionFragment != null
                && lessons.collectionFragment.adapter != null && lessons.collectionFragment.adapter.getData().size() == 2);
        // Lesson 1001 starts as collected in the server data.
        assertEquals("已收藏", lessons.tvCollect.getText().toString());

        // Uncollecting shrinks the tab to one row and removes the server mark.
        lessons.tvCollect.performClick();
        await(() -> lessons.collectionFragment.adapter.getData().size() == 1);
        assertFalse(server.db.marked("collectLesson", "u1", "1001"));
        assertEquals("收藏", lessons.tvCollect.getText().toString());

        // Collecting again restores both the row and the mark.
        lessons.tvCollect.performClick();
        await(() -> lessons.collectionFragment.adapter.getData().size() == 2);
        assertTrue(server.db.marked("collectLesson", "u1", "1001"));
        assertEquals("已收藏", lessons.tvCollect.getText().toString());

        // the tab's cancel of another lesson leaves the toggle; a tapped row plays as its lesson's
        // row, and the tab's cancel of the playing one turns the toggle off
        ClassesCollectionFragment collection = lessons.collectionFragment;
        // A long press on row 1, lesson 1002, opens the cancel dialog.
        layout(collection.rv_collection).findViewHolderForAdapterPosition(1).itemView.performLongClick();
        collection.cancelDialog.findViewById(R.id.bt_confirm).performClick();
        await(() -> collection.adapter.getData().size() == 1);
        assertFalse(server.db.marked("collectLesson", "u1", "1002"));
        // Cancelling a lesson that is not playing leaves the toggle as it was.
        assertEquals("已收藏", lessons.tvCollect.getText().toString());
        layout(collection.rv_collection).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The identity check shows that the tapped collected row plays the screen's own lesson
        // object.
        assertTrue(lessons.playing == lessons.adapter.getItem(0));
        layout(collection.rv_collection).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        collection.cancelDialog.findViewById(R.id.bt_confirm).performClick();
        await(() -> collection.adapter.getData().isEmpty());
        // Cancelling the playing lesson from the tab turns its toggle off.
        assertEquals("收藏", lessons.tvCollect.getText().toString());
    }

    /** Opens course 101's lesson screen at the lesson, as my courses does. */
    private ActivityController<ClassesCourseActivity> openAt(long lessonId) {
        // The course and lesson ids are the two extras the screen reads.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClassesCourseActivity.class)
                .putExtra(ClassesCourseActivity.KEY_COURSE_ID, 101L).putExtra(ClassesCourseActivity.KEY_LESSON_ID, lessonId);
        screens.add(Robolectric.buildActivity(ClassesCourseActivity.class, open));
        // Each test opens one screen, so index 0 is the controller just added, now resumed by
        // setup.
        return screens.get(0).setup();
    }

    /**
     * The introduction fragment has no field on the activity, so the manager's fragments are
     * searched.
     */
    private static int introPieces(ClassesCourseActivity lessons) {
        for (Fragment page : lessons.getSupportFragmentManager().getFragments()) {
            if (page instanceof ClassesIntroduceFragment && page.getView() != null) {
                return ((ClassesIntroduceFragment) page).ll_jl.getChildCount();
            }
        }
        // 0 is returned until the introduction's view exists, so a wait on two pieces keeps
        // waiting.
        return 0;
    }

    /**
     * A hand-built bean with only studyNum set goes straight through showEvaluateInfo, with no
     * server involved, and the label text is returned.
     */
    private static String studyCount(ClassesEvaluateFragment reviews, long studyNum) {
        CourseEvaluateInfoBean info = new CourseEvaluateInfoBean();
        info.data = new CourseEvaluateInfoBean.DataBean();
        info.data.studyNum = studyNum;
        reviews.showEvaluateInfo(info);
        return reviews.tv_learn_count.getText().toString();
    }

    /** Opens course 101's lesson screen, as the course lists do, and shows its tab. */
    private ClassesCourseActivity openTab(int tab) {
        // No lesson id is passed, as from the course lists.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClassesCourseActivity.class)
                .putExtra(ClassesCourseActivity.KEY_COURSE_ID, 101L);
        screens.add(Robolectric.buildActivity(ClassesCourseActivity.class, open));
        ClassesCourseActivity lessons = showStepping(screens.get(0));
        // The tab can be switched only once the pager has its adapter.
        awaitStepping(() -> lessons.mViewPager.getAdapter() != null);
        lessons.mViewPager.setCurrentItem(tab);
        // Tab 1 waits on the collection fragment and any other value on the reviews fragment; the
        // tests use only 1 and 2.
        awaitStepping(() -> (tab == 1 ? lessons.collectionFragment : lessons.evaluateFragment).getView() != null);
        return lessons;
    }
}
