/*
 * Drives the forty-letter section under Robolectric, with a local ApiServer started before each
 * test and stopped after it. Signing in puts a server token into BaseApplication. Each test builds
 * its screen from the intent the app itself would send, often replaying one captured from the
 * previous screen through launch. Results are read both from the screen's fields and from the
 * server's db. Because the server answers on another thread, every wait for data goes through
 * await, which idles the main looper between polls; click idles once after a tap so the tap's work
 * runs.
 */
package com.veldarex.client.ui.fiftytones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.module.fifty.FiftyWordPracticeBean;
import com.veldarex.client.ui.fiftytones.FortyPractice.FiftyWordPracticeActivity;
import com.veldarex.client.ui.fiftytones.FortyReview.FiftyReviewActivity;
import com.veldarex.client.ui.fiftytones.FortyStudyList.FiftyStudyListActivity;
import com.veldarex.client.ui.fiftytones.FortyWordStudy.FiftyWordStudyActivity;
import com.veldarex.client.ui.fiftytones.spelling.FortySpellActivity;
import com.veldarex.client.ui.fiftytones.voicepractice.VoicePracticeIndexActivity;
import com.veldarex.client.ui.fiftytones.voicepractice.detail.VoicePracticeStudyFragment;
import com.veldarex.client.ui.fiftytones.voicepractice.finish.NumShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.ApiServer;

/**
 * The 40 letters, each job started the way the app starts it, against the backend
 * stand-in: progress and entries, a line's study, practice and share, a pronunciation rule item
 * by item.
 */
@RunWith(RobolectricTestRunner.class)
public class FortyTonesTest {

    /**
     * Replaced before each test and stopped after it, so no test sees another's stored rows.
     */
    private ApiServer server;

    @Before
    public void start() {
        server = ApiServer.startForApp();
    }

    @After
    public void stop() {
        // The login state is reset before the server stops, so the next test starts with no
        // session left by this one.
        MyApplication.getInstance().resetLoginState();
        server.stop();
    }

    /**
     * The token is stored before onTokenUpdated is called, so the app is told of a change that has
     * already been made.
     */
    private void login(String uid) {
        BaseApplication.token = server.login(uid);
        MyApplication.getInstance().onTokenUpdated();
    }

    /** Runs the main looper until the condition holds (the server answers on another thread). */
    private static void await(BooleanSupplier condition) {
        // 250 rounds with 20 ms sleeps give the server roughly five seconds, plus the time each
        // idle takes.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test rather than being ignored.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call takes the next started intent off the shadow's queue, so every click is checked
     * only against the screen it started. It returns null when nothing was started.
     */
    private static String started(AppCompatActivity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static <T extends AppCompatActivity> ActivityController<T> launch(Class<T> type, Intent intent) {
        // setClass overwrites the intent's component, so an intent captured from another screen
        // can be replayed on the given class; setup runs the activity through to resumed.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
    }

    @Test
    public void progressAndEntries() throws IOException {
        login("u1");
        // A bare AppCompatActivity hosts the tab, and commitNow adds the fragment at once, so its
        // views exist before the wait below.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FortyTonesFragment tab = FortyTonesFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // practiceNum turning non-null marks the arrival of the progress answer that fills the
        // fields checked next.
        await(() -> tab.practiceNum != null);
        assertEquals("3/40", tab.tvFortyNum.getText().toString());
        assertEquals("复习进度 0/40", tab.tvReviewNum.getText().toString());
        // 3 of 40 is 7.5 per cent, and the ring shows 7, so the fraction is cut down rather than
        // rounded.
        assertEquals(7, tab.circlePro.progress);
        assertEquals("ㅏ ㅓ ㅗ ㅜ ㅡ ", tab.tvWord.getText().toString());

        click(tab.fortyLearn);
        assertEquals(FiftyStudyListActivity.class.getName(), started(host));
        click(tab.rlReview);
        assertEquals(FiftyReviewActivity.class.getName(), started(host));
        click(tab.rlRuleTest);
        assertEquals(VoicePracticeIndexActivity.class.getName(), started(host));
        click(tab.tvOralVoice);
        // The URL handed to the web screen is fetched over HTTP to check that the server really
        // serves that page.
        String vowels = shadowOf(host).getNextStartedActivity().getStringExtra("webUrl");
        try (InputStream page = new URL(vowels).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<title>元辅音表</title>"));
        }
        click(tab.tvGoLearn);
        Intent study = shadowOf(host).getNextStartedActivity();
        assertEquals(FiftyWordStudyActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(1, study.getIntExtra("id", 0));
        click(tab.tvGoPractice);
        assertEquals(1, shadowOf(host).getNextStartedActivity().getIntExtra("lineId", 0));

        // the last line learned is a spelling group: its study is the spelling screen
        SharedPreferenceUtil.put(host, "lastLearnLine", "{\"lineNum\":1,\"items\":[\"가\"],\"star\":0,\"type\":3}");
        // onResume is called by hand so the tab rereads lastLearnLine without recreating the host.
        tab.onResume();
        click(tab.tvGoLearn);
        assertEquals(FortySpellActivity.class.getName(), started(host));
    }

    @Test
    public void studyLineSavesWhatWasSeen() {
        login("u2");
        // The two taps on the record button start and stop a recording, which needs the microphone
        // and storage, so both permissions are granted before the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FiftyWordStudyActivity study = launch(FiftyWordStudyActivity.class, new Intent().putExtra("id", 1)).get();
        await(() -> study.wordDetail != null);
        assertEquals(5, study.pagerAdapter.getCount());
        assertEquals("ㅏ", study.pagerAdapter.getPageTitle(0));
        assertEquals("ㅡ", study.pagerAdapter.getPageTitle(4));

        // The idle lets the page change run before recording, so the recording lands in slot 1,
        // the second letter's slot.
        study.vpInput.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(study.ivRecording);
        click(study.ivRecording);
        assertTrue(study.recordPaths[1].endsWith(".aac"));

        click(study.ivLeft);
        // The studied list is read right after the screen finishes, with no further wait. The save
        // therefore has to reach the server by then; it holds the first page shown and the one
        // reached by the swipe.
        await(study::isFinishing);
        assertEquals("[1, 2]", server.db.what("studied", "u2").toString());
    }

    @Test
    public void reviewAnsweredRightAndWrongIsScoredAndShared() {
        login("u1");
        FiftyReviewActivity review = launch(FiftyReviewActivity.class, new Intent()).get();
        click(review.findViewById(com.veldarex.client.R.id.tv_review_listen));
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda both poll for the next intent and keep it, since a
        // lambda can only capture effectively final locals.
        await(() -> (next[0] = shadowOf(review).getNextStartedActivity()) != null);
        FiftyWordPracticeActivity practice = launch(FiftyWordPracticeActivity.class, next[0]).get();
        assertEquals(3, practice.practiceBean.getData().size());

        answer(practice, true);
        // One second of looper time lets the screen move on by itself after a right answer. After
        // the wrong answer, the test taps tvNext instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        answer(practice, false);
        // The wrong answer reaches the server on another thread, so the test waits for it before
        // going on.
        await(() -> !server.db.what("wrong", "u1").isEmpty());
        click(practice.tvNext);
        answer(practice, true);
        // Right, wrong, right gives the 2/3 on the share card; three seconds let the screen open
        // that card after the last answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent share = shadowOf(practice).getNextStartedActivity();
        assertEquals(NumShareActivity.class.getName(), share.getComponent().getClassName());
        NumShareActivity card = launch(NumShareActivity.class, share).get();
        assertEquals("2/3", card.numShare.tvRightNum.getText().toString());
        assertEquals("复习测验环节", card.numShare.tvTestName.getText().toString());
        // the wrong answer is what the wrong-answer test asks again
        int wrongWord = practice.practiceBean.getData().get(1).getWordId();
        assertEquals("[" + wrongWord + "]", server.db.what("wrong", "u1").toString());
        click(review.findViewById(com.veldarex.client.R.id.tv_review_error));
        await(() -> (next[0] = shadowOf(review).getNextStartedActivity()) != null);
        // The wrong-answer test's questions travel in the intent as a serialized bean rather than
        // being fetched by the next screen.
        FiftyWordPracticeBean again = (FiftyWordPracticeBean) next[0].getSerializableExtra("errorData");
        assertEquals(2, again.getData().size());
        assertEquals(wrongWord, again.getData().get(0).getWordId());
    }

    /** Taps the right or a wrong option of the current question. */
    private static void answer(FiftyWordPracticeActivity practice, boolean right) {
        // Rows must be laid out first, since findViewHolderForAdapterPosition gives null for a row
        // with no view. If no option matches, nothing is tapped.
        await(() -> practice.rvOptions.getChildCount() > 0);
        List<FiftyWordPracticeBean.DataBean.OptionsBean> options = practice.adapter.getDataList();
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isIsCorrect() == right) {
                RecyclerView.ViewHolder row = practice.rvOptions.findViewHolderForAdapterPosition(i);
                click(row.itemView);
                return;
            }
        }
    }

    @Test
    public void ruleItemsShowAndMoveOn() {
        login("u1");
        VoicePracticeIndexActivity rule = launch(VoicePracticeIndexActivity.class, new Intent()).get();
        // The extra idle lets the pager attach its pages before the first one's views are read.
        await(() -> rule.pages.size() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        VoicePracticeStudyFragment first = rule.pages.get(0);
        assertEquals("收音ㄱ遇到ㄴ、ㅁ时读作ㅇ", first.tvKnowledge.getText().toString());
        assertEquals("국물 → [궁물]", first.tvContent.getText().toString());
        assertEquals("1/3", rule.tvRuleIndex.getText().toString());

        click(rule.tvRuleNext);
        click(rule.tvRuleNext);
        // Two taps move from item 0 to item 2 without starting anything; only the tap on the last
        // item starts the practice.
        assertEquals(2, rule.vpRule.getCurrentItem());
        assertEquals("3/3", rule.tvRuleIndex.getText().toString());
        assertEquals("입니다 → [임니다]", rule.pages.get(2).tvContent.getText().toString());
        assertNull(shadowOf(rule).getNextStartedActivity());

        click(rule.tvRuleNext);
        Intent practice = shadowOf(rule).getNextStartedActivity();
        assertEquals(FiftyWordPracticeActivity.class.getName(), practice.getComponent().getClassName());
        // The default of -1 keeps a missing extra from passing as the id 1.
        assertEquals(1, practice.getIntExtra("knowId", -1));
    }

    @Test
    public void lineTestGivesTheLineItsStars() {
        login("u2");
        // The controller is kept so the list screen can be paused and resumed at the end.
        ActivityController<FiftyStudyListActivity> screen = launch(FiftyStudyListActivity.class, new Intent());
        FiftyStudyListActivity list = screen.get();
        await(() -> list.adapter.getData().size() > 1);
        // line 2: ㅣ ㅐ ㅔ, two questions a letter; its test button
        click(list.rvLines.findViewHolderForAdapterPosition(1).itemView.findViewById(com.veldarex.client.R.id.tv_line_test));
        FiftyWordPracticeActivity practice = launch(FiftyWordPracticeActivity.class, shadowOf(list).getNextStartedActivity()).get();
        await(() -> practice.practiceBean != null);
        assertEquals(6, practice.practiceBean.getData().size());
        // With i % 3 == 2 wrong, answers 0, 1, 3 and 4 are right and 2 and 5 are wrong, which
        // gives 4/6. Each wrong answer shows tvFailed and waits for tvNext, while a right one
        // moves on after a second.
        for (int i = 0; i < 6; i++) {
            answer(practice, i % 3 != 2);
            if (i % 3 == 2) {
                assertEquals(View.VISIBLE, practice.tvFailed.getVisibility());
                click(practice.tvNext);
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
        // The stored test result is awaited first; one more second lets the screen start the share
        // card.
        await(() -> !server.db.table("testResults").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NumShareActivity card = launch(NumShareActivity.class, shadowOf(practice).getNextStartedActivity()).get();
        assertEquals("4/6", card.numShare.tvRightNum.getText().toString());
        assertEquals("单元音测试", card.numShare.tvTestName.getText().toString());
        // 4 of 6 is two stars, on the server's list and on the home card's last line
        assertTrue(((String) SharedPreferenceUtil.get(card, "lastLearnLine", "")).contains("\"star\":2"));
        // The list is emptied before the pause and resume, so the wait below passes only if
        // onResume loads it again from the server with the new stars.
        list.adapter.setNewData(null);
        screen.pause().resume();
        await(() -> list.adapter.getData().size() > 1);
        assertEquals(2, list.adapter.getItem(1).getStar());
    }

    @Test
    public void wordPracticeCountsAsReviewed() {
        login("u1");
        FiftyWordPracticeActivity practice = launch(FiftyWordPracticeActivity.class, new Intent().putExtra("wordId", 1).putExtra("lineId", 1)).get();
        await(() -> practice.practiceBean != null);
        answer(practice, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        answer(practice, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(practice::isFinishing);
        // The practised list holds the word id that was passed in.
        assertEquals("[1]", server.db.what("practised", "u1").toString());
    }

    @Test
    public void noWrongAnswersNoTest() {
        login("u2");
        FiftyReviewActivity review = launch(FiftyReviewActivity.class, new Intent()).get();
        click(review.findViewById(com.veldarex.client.R.id.tv_review_error));
        // User u2 has no wrong answers, so the tap only shows this toast, starts no screen and
        // leaves the review screen open.
        await(() -> "暂无题目".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(review).getNextStartedActivity());
        assertFalse(review.isFinishing());
    }
}
