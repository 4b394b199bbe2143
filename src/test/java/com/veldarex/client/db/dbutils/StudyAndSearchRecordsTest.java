/*
 * Saves and reads community search keywords and per-user scene study records through the
 * Room-backed utils, using a Robolectric application context. Each test blocks on the Rx stream a
 * util returns, so every step finishes before the next one starts. A further test writes an old
 * version-1 database file by hand and then saves a keyword through the utils. setUp and tearDown
 * keep the tests apart by swapping the main-thread scheduler and clearing both static database
 * singletons.
 */
package com.veldarex.client.db.dbutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.EmptyResultSetException;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;
import com.veldarex.client.db.AppDatabase;
import com.veldarex.client.db.bean.SceneStudyRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/** The Room databases through the utils the screens call (the queries run on the io scheduler). */
@RunWith(RobolectricTestRunner.class)
public class StudyAndSearchRecordsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Any work that is observed on the Android main thread now runs at once on the thread that
        // emits it, so blockingFirst and blockingGet return without the looper being run.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        // Two separate AppDatabase classes each keep a static instance. Both are cleared so the
        // next test does not reuse a database held over from this one.
        AppDatabase.instance = null;
        com.client.ytkorean.library_base.db.AppDatabase.instance = null;
    }

    @Test
    public void searchKeywordsAreStoredFoundNewestFirstAndDeletedByKeyword() throws Exception {
        // blockingFirst waits for each save to finish, which fixes the order: "노래" is stored
        // second.
        CommunitySearchRecordUtils.saveRecord(context, new CommunitySearchRecord("한국어")).blockingFirst();
        CommunitySearchRecordUtils.saveRecord(context, new CommunitySearchRecord("노래")).blockingFirst();

        assertEquals("한국어", CommunitySearchRecordUtils.findRecord(context, "한국어").blockingGet().keyword);
        List<CommunitySearchRecord> all = CommunitySearchRecordUtils.getAllRecords(context).blockingGet();
        // Newest first: the keyword saved last is at index 0.
        assertEquals("노래", all.get(0).keyword);
        assertEquals(2, all.size());

        // Nothing waits on the delete. The loop polls every 10 ms, up to 200 times (about 2 s),
        // until at most one row is left, and the asserts below then check the result either way.
        CommunitySearchRecordUtils.deleteRecord(context, "한국어");
        for (int i = 0; i < 200 && CommunitySearchRecordUtils.getAllRecords(context).blockingGet().size() > 1; i++) {
            Thread.sleep(10);
        }
        all = CommunitySearchRecordUtils.getAllRecords(context).blockingGet();
        assertEquals(1, all.size());
        assertEquals("노래", all.get(0).keyword);
        // materialize turns the Single's failure into a value, so the test can check that the
        // missing row comes back as Room's EmptyResultSetException rather than as a thrown error.
        assertTrue(CommunitySearchRecordUtils.findRecord(context, "한국어").materialize().blockingGet().getError()
                instanceof EmptyResultSetException);
    }

    @Test
    public void aVersionOneFileIsMigratedAndTakesSearchKeywords() {
        // the file as version 1 left it: the scene records alone
        com.client.ytkorean.library_base.db.AppDatabase.instance = null;
        File file = context.getDatabasePath("repoDatabase3.db");
        // The databases directory may not exist yet in a fresh app, and the database cannot be
        // opened until it does.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE `scenestudyrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userToken` TEXT, `workId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL)");
        // The user_version is set to 1, so the next open through Room treats this file as an older
        // schema.
        old.setVersion(1);
        old.close();

        // This save works only if opening the version-1 file gave it a table for the search
        // keywords.
        CommunitySearchRecordUtils.saveRecord(context, new CommunitySearchRecord("한국어")).blockingFirst();
        assertEquals("한국어", CommunitySearchRecordUtils.getAllRecords(context).blockingGet().get(0).keyword);
    }

    @Test
    public void aSceneKeepsOneRecordOfTheUsersChapter() {
        // The token is read from a static field, and the lookups below depend on it, as the switch
        // at the end shows.
        BaseApplication.userToken = "token-1";
        SceneStudyRecord record = new SceneStudyRecord();
        record.workId = 7;
        record.chapterId = 70;
        record.sectionId = 700;
        record.userToken = BaseApplication.userToken;
        SceneStudyRecordUtils.saveRecord(context, record).blockingFirst();

        SceneStudyRecord stored = SceneStudyRecordUtils.queryRecord(context, 7).blockingGet();
        assertEquals(70, stored.chapterId);

        // the chapter list saves the next chapter under the stored record's id
        record.id = stored.id;
        record.chapterId = 71;
        SceneStudyRecordUtils.saveRecord(context, record).blockingFirst();
        stored = SceneStudyRecordUtils.queryRecord(context, 7).blockingGet();
        assertEquals(71, stored.chapterId);
        assertEquals(record.id, stored.id);

        // No record exists for workId 8, so the lookup fails with EmptyResultSetException.
        assertTrue(SceneStudyRecordUtils.queryRecord(context, 8).materialize().blockingGet().getError()
                instanceof EmptyResultSetException);
        // Only the user token changes. The record for work 7 is still stored, but it is hidden
        // from the second user.
        BaseApplication.userToken = "token-2";
        assertTrue("another user's record stays theirs",
                SceneStudyRecordUtils.queryRecord(context, 7).materialize().blockingGet().getError()
                        instanceof EmptyResultSetException);
    }
}
