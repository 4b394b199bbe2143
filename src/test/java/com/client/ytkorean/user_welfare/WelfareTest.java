/*
 * Robolectric test of the welfare flow for a new account: it seeds user u9 in the server's users
 * table, signs in, starts the route and drives the questionnaire, then checks the answers stored,
 * the loading screen reaching 100% and the plan being received. Its own await helper pushes the
 * main looper's clock forward in 100 ms steps, and answer uses it to wait for each question before
 * tapping options and next. Each screen is built by hand from the intent the previous one started.
 */
package com.client.ytkorean.user_welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.user_welfare.ui.welfare.QuestionActivity;
import com.client.ytkorean.user_welfare.ui.welfare.load.LoadingActivity;
import com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import backend.ApiServer;

/**
 * A new account is led from the route "/Welfare/Welfare" through the questionnaire, the
 * "loading" screen and the free study plan, which it receives.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    private ApiServer server;
    /**
     * Used for the seeded row, the login and every query of the server's tables.
     */
    private String uid = "u9";

    @Before
    public void newUser() {
        server = ApiServer.startForApp();
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("nickName", "新用户");
        user.addProperty("icon", "");
        // The row is added before login so the account exists when its token is made.
        user.addProperty("createTime", System.currentTimeMillis());
        server.db.table("users").add(user);
        BaseApplication.token = server.login(uid);
    }

    @After
    public void stop() {
        BaseApplication.token = "";
        server.stop();
    }

    /** Lets the main looper run (at least once) until done, or fails after 30 s of its time. */
    public static void await(BooleanSupplier done) {
        // 300 steps of 100 ms make the 30 s limit in looper time; idleFor also runs delayed posts,
        // and the check follows the idle so the looper always runs at least once.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // The short real sleep gives work off the main thread time to post its results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("not done in time");
    }

    private static void answer(QuestionActivity screen, int... options) {
        // Options are tapped only once the option panel is visible and has rows, as the next
        // question loads asynchronously.
        await(() -> screen.rlOption.getVisibility() == View.VISIBLE && screen.mOptions.getChildCount() > 0);
        for (int option : options) {
            screen.mOptions.findViewHolderForAdapterPosition(option).itemView.findViewById(R.id.mContent).performClick();
        }
        screen.mNext.performClick();
        // The panel hides as soon as next is tapped, so the following answer call must wait for it
        // again.
        assertEquals(View.GONE, screen.rlOption.getVisibility());
    }

    @Test
    public void newUserAnswersThenReceivesThePlan() {
        ARouter.getInstance().build("/Welfare/Welfare").navigation();
        // ARouter starts the activity from the application, so its intent is read from the
        // application's shadow, not from an activity's.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, route).setup().get();
        answer(question, 1);
        // The label "可多选" shows the second question allows several options, which is why two are
        // picked next.
        await(() -> "可多选".equals(question.mMult.getText().toString()));
        answer(question, 0, 2);
        // The third question is told apart by its id 3, as its label "请选择" alone does not prove
        // the question changed.
        await(() -> "请选择".equals(question.mMult.getText().toString()) && question.question.getData().getId() == 3);
        answer(question, 3);
        // the last answer ends the questionnaire: the "loading" screen follows
        await(() -> shadowOf(question).peekNextStartedActivity() != null);
        Intent loading = shadowOf(question).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        List<String> answers = server.db.where("answers", a -> a.get("uid").getAsString().equals(uid)).stream()
                .map(a -> a.get("answer").getAsString()).collect(Collectors.toList());
        // One stored answer per question in order; the two options of the second question are kept
        // in one string joined by a comma.
        assertEquals(List.of("半年以内", "发音,语法", "旅游"), answers);

        LoadingActivity progress = Robolectric.buildActivity(LoadingActivity.class, loading).setup().get();
        await(() -> shadowOf(progress).peekNextStartedActivity() != null);
        assertEquals("100%", progress.mPercentage.getText().toString());
        Intent receive = shadowOf(progress).getNextStartedActivity();
        assertEquals(ReceiveDataActivity.class.getName(), receive.getComponent().getClassName());

        ReceiveDataActivity plan = Robolectric.buildActivity(ReceiveDataActivity.class, receive).setup().get();
        await(() -> "TOPIK 6级".equals(plan.mScore.getText().toString()));
        assertTrue(plan.mPeople.getText().toString().contains("9999名"));
        assertEquals(3, plan.adapter.getData().size());
        plan.mGet.performClick();
        // The receipt is checked through the server's marked record for receivePlan, u9 and 1,
        // polled until it appears.
        await(() -> server.db.marked("receivePlan", uid, 1));
    }
}
