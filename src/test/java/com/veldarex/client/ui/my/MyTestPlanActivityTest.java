/*
 * Checks that an exam plan filled in on the plan screen is stored on the test server and shows
 * again when the screen is reopened, and that its share link carries the user's id. The test first
 * signs the app in through UserInfoUtils and only then opens the form. It checks six radio
 * buttons, saves, and waits for the server's record. It then reopens the screen and waits for its
 * saved flag before checking the buttons and the button label. Last, it collects the WeChat
 * requests sent through the share sheet.
 */
package com.veldarex.client.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.veldarex.client.R;
import com.veldarex.client.common.Constants;
import com.veldarex.client.ui.Screens;
import com.veldarex.client.ui.my.testplan.MyTestPlanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The exam plan filled in and saved is stored on the server and loads back into the form; its
 * share link names the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTestPlanActivityTest extends SignedInScreenTest {

    @Test
    public void aSavedPlanLoadsBack() {
        // signed in as the app is once the user's details came (UserInfoUtils)
        AtomicBoolean signedIn = new AtomicBoolean();
        // The user's details are fetched and stored the way the app stores them after sign-in, so
        // the plan screen finds u1 as the signed-in user when it opens.
        MeApiFactory.getUserDetail().subscribe(d -> {
            UserInfoUtils.saveUserInfos(RuntimeEnvironment.getApplication(), d.getData(), d.getData().getNickName(),
                    d.getData().getIcon(), d.getData().getUid(), d.getData().getSex(), d.getData().getCreateTime(), d.getData().getIdol());
            signedIn.set(true);
        });
        // The answer arrives on the main looper, so await runs frames until the callback has set
        // the flag; opening the form earlier would find no stored user.
        await(signedIn::get);
        MyTestPlanActivity form = open(MyTestPlanActivity.class, null);
        // Five frames let what the screen posts while opening run before its buttons are set, so a
        // late reset cannot undo the checks below.
        frames(5);
        form.rbNow2.setChecked(true);
        form.rbMd5.setChecked(true);
        form.rbBasic1.setChecked(true);
        form.rbTime4.setChecked(true);
        form.rbJlpt2.setChecked(true);
        form.rbTrain2.setChecked(true);
        assertEquals("完成并保存", form.tvSave.getText().toString());
        click(form.findViewById(R.id.tv_save));
        // Saving is asynchronous, so the test polls the server's testPlans table until a row for
        // u1 appears.
        await(() -> server.db.find("testPlans", "uid", "u1") != null);
        JsonObject plan = server.db.find("testPlans", "uid", "u1");
        // Each checked button is stored as its label text: rbNow2 becomes statusQuo, rbMd5 becomes
        // learningGoals and rbBasic1 becomes jpLevel.
        assertEquals("大学", plan.get("statusQuo").getAsString());
        assertEquals("兴趣爱好", plan.get("learningGoals").getAsString());
        assertEquals("零基础", plan.get("jpLevel").getAsString());

        MyTestPlanActivity again = open(MyTestPlanActivity.class, null);
        // The saved flag is set once the stored plan has been applied to the form, so the radio
        // checks below only run after that.
        await(() -> again.saved);
        assertTrue(again.rbNow2.isChecked() && again.rbMd5.isChecked() && again.rbBasic1.isChecked()
                && again.rbTime4.isChecked() && again.rbJlpt2.isChecked() && again.rbTrain2.isChecked());
        // With a plan already stored, the save button shows a different label from the one on the
        // empty form.
        assertEquals("获取备考计划指导", again.tvSave.getText().toString());

        // The plan's link names the user; WeChat gets it as the link, to a chat and to Moments
        List<SendMessageToWX.Req> sent = Screens.wechat();
        share(again, R.id.rl_wechat);
        share(again, R.id.rl_circle);
        assertEquals(2, sent.size());
        for (SendMessageToWX.Req req : sent) {
            assertEquals(Constants.WebUrl.examPlanUrl + "u1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertEquals("全面分析，精准定制", req.message.description);
        }
        // The request order follows the taps: index 0 is the chat scene and index 1 is the
        // timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
    }

    /**
     * Opens the share popup with llShare, then taps the given button inside the popup window that
     * was shown last.
     */
    private static void share(MyTestPlanActivity screen, int button) {
        click(screen.llShare);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button));
    }
}
