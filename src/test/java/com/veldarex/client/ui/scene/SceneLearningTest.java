/*
 * Drives one pass through scene study against a local ApiServer. A study record saved through
 * SceneStudyRecordUtils makes the chapter list's header offer to continue, and tapping continue
 * starts the learning page. A recording made on that page is uploaded and stored with its page,
 * and tapping next marks the word on the server. Setup logs in u1 and grants recording and storage
 * permissions. Teardown clears the static login tokens, the database instance and the overlay
 * monitor, so state set here does not carry into another test in the same JVM.
 */
package com.veldarex.client.ui.scene;

import static com.veldarex.client.ui.Screens.await;
import static com.veldarex.client.ui.Screens.awaitStepping;
import static com.veldarex.client.ui.Screens.forgetOverlayMonitor;
import static com.veldarex.client.ui.Screens.showStepping;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.google.gson.JsonObject;
import com.veldarex.client.R;
import com.veldarex.client.db.AppDatabase;
import com.veldarex.client.db.bean.SceneStudyRecord;
import com.veldarex.client.db.dbutils.SceneStudyRecordUtils;
import com.veldarex.client.ui.scene.chapterlist.SceneChapterListActivity;
import com.veldarex.client.ui.scene.detail.SceneLearningActivity;
import com.veldarex.client.utils.FileUtils;
import com.veldarex.client.utils.MyRecordUitl;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * A scene's chapter list offers to go on where the stored record (Room) says the user was;
 * going on opens that word's page, where the user's recording of the line is uploaded and saved
 * with the page, and the word's end is kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneLearningTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.startForApp();
        // userToken is copied from token so that the record saved below is stamped with the same
        // user u1 that the server logged in.
        BaseApplication.token = server.login("u1");
        BaseApplication.userToken = BaseApplication.token;
        // Both permissions are granted up front because the page's record button is tapped with no
        // permission dialog step in between.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop();
        BaseApplication.token = "";
        BaseApplication.userToken = "";
        // Nulling the static AppDatabase.instance drops the database handle this test saved into,
        // so a later test does not reuse it.
        AppDatabase.instance = null;
        forgetOverlayMonitor();
    }

    @Test
    public void theChapterResumesFromItsRecordAndTheRecordedPageIsSaved() throws Exception {
        SceneStudyRecord record = new SceneStudyRecord();
        record.workId = 1;
        record.chapterId = 1;
        record.sectionId = 2;
        record.userToken = BaseApplication.userToken;
        // A one-element array lets the subscribe lambda, which may only capture effectively final
        // locals, signal that the save finished.
        boolean[] saved = {false};
        SceneStudyRecordUtils.saveRecord(app, record).subscribe(id -> saved[0] = true);
        await(() -> saved[0]);
        // this scene's resources are already here, at the server's version
        File sceneDir = new File(app.getFilesDir(), "scene/fullRes_wordId_1");
        // The directory is made before the version file is written into it.
        sceneDir.mkdirs();
        FileUtils.write(new File(sceneDir, "sceneResVersion").getPath(), "1.0");

        // The chapter list is opened for scene id 1, the same value as the stored record's workId.
        Intent toChapters = new Intent(app, SceneChapterListActivity.class).putExtra("id", 1L);
        SceneChapterListActivity chapters = showStepping(Robolectric.buildActivity(SceneChapterListActivity.class, toChapters));
        View header = chapters.adapter.getHeaderLayout();
        TextView resume = header.findViewById(R.id.iv_last_title);
        // The resume title fills in asynchronously, so the test waits for non-empty text before
        // comparing it.
        awaitStepping(() -> resume.length() > 0);
        assertEquals("上次进行到 点单 点咖啡", resume.getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.layout_continue).getVisibility());

        header.findViewById(R.id.layout_continue).performClick();
        awaitStepping(() -> shadowOf(chapters).peekNextStartedActivityForResult() != null);
        Intent toPage = shadowOf(chapters).getNextStartedActivityForResult().intent;
        // The page's workId is 2, which is the record's sectionId 2 and not its workId 1.
        assertEquals(2L, toPage.getLongExtra("workId", -1));
        // Pending main-looper work from the chapter list is drained before the page is built.
        awaitStepping(() -> shadowOf(Looper.getMainLooper()).isIdle());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        SceneLearningActivity page = showStepping(Robolectric.buildActivity(SceneLearningActivity.class, toPage));
        assertEquals(View.VISIBLE, page.layoutRecord.getVisibility());
        // The first tap starts recording and the second stops it. The bytes written to
        // MyRecordUitl.recordPath between the two taps are the recording's content.
        page.ivRecord.performClick();
        try (FileOutputStream out = new FileOutputStream(MyRecordUitl.recordPath)) {
            out.write("my reading".getBytes());
        }
        page.ivRecord.performClick();
        // Upload and save are asynchronous, so the test waits for the first sceneAudios row. Its
        // pageId 3 and uid u1 tie that row to the opened page and the logged-in user.
        awaitStepping(() -> !server.db.table("sceneAudios").isEmpty());
        JsonObject audio = server.db.table("sceneAudios").get(0);
        assertEquals(3, audio.get("pageId").getAsInt());
        assertEquals("u1", audio.get("uid").getAsString());
        JsonObject upload = server.db.table("qiniuFiles").get(0);
        // The saved audioUrl must end with the uploaded object's key, which links the page's audio
        // to its entry in qiniuFiles.
        assertTrue(audio.get("audioUrl").getAsString().endsWith(upload.get("key").getAsString()));

        page.ivNext.performClick();
        // After next, the server marks sceneWord 2 for u1, matching the workId 2 the page was
        // opened with.
        awaitStepping(() -> server.db.marked("sceneWord", "u1", 2));
    }
}
