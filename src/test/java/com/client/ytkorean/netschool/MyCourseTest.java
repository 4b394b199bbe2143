package com.client.ytkorean.netschool;

import static com.veldarex.client.ui.Screens.await;
import static com.veldarex.client.ui.Screens.awaitStepping;
import static com.veldarex.client.ui.Screens.layout;
import static com.veldarex.client.ui.Screens.showStepping;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.fragment.MyCourseFragment;
import com.veldarex.client.ui.login.LoginApiFactory;

import backend.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J48: my courses shows the student's stats and each course's next lesson from the server; a
 * lesson opens its course's lesson screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCourseTest {

    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.startForApp();
        BaseApplication.token = server.login("u1");
        LoginApiFactory.getInterWebToken().subscribe(t -> DataPreferences.getInstance().setCourseSchoolToken(t.getData().getToken()));
        await(() -> !DataPreferences.getInstance().getCourseSchoolToken().isEmpty());
    }

    @After
    public void stopServer() {
        server.stop();
        BaseApplication.token = "";
        DataPreferences.getInstance().setCourseSchoolToken("");
    }

    @Test
    public void statsAndNextLessonsFromTheServerAndALessonOpensItsCourse() {
        ARouter.getInstance().build("/NetSchool/NetSchoolMain").navigation();
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NetSchoolMainActivity main = showStepping(Robolectric.buildActivity(NetSchoolMainActivity.class, route));
        EventBus.getDefault().post(new SwitchFragmentEvent(0));
        awaitStepping(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof MyCourseFragment);
        MyCourseFragment mine = (MyCourseFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        awaitStepping(() -> mine.myCourseAdapter.getData().size() == 1 && "小明".equals(mine.tv_name.getText().toString()));
        assertEquals("25 minutes today", mine.tv_my_course_learn_today.getText().toString());
        assertEquals("All classes (1)", mine.bt_all_classes.getText().toString());
        assertEquals("第2课 敬语", mine.myCourseAdapter.getItem(0).subTitle);

        layout(mine.rv_my_class).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassesCourseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(101L, open.getLongExtra(ClassesCourseActivity.KEY_COURSE_ID, 0));
        assertEquals(1002L, open.getLongExtra(ClassesCourseActivity.KEY_LESSON_ID, 0));
    }
}
