/*
 * Room database with one lazily built, process-wide instance and the schema migrations from
 * version 1 to 2 and from 2 to 3. getInstance builds the database on its first call under the
 * class lock and returns the same object afterwards. Callers get the course-study and
 * community-search DAOs from that instance.
 */
package com.client.ytkorean.library_base.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.client.ytkorean.library_base.db.dao.CommunitySearchRecordDao;
import com.client.ytkorean.library_base.db.dao.CourseStudyRecordDao;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Written only inside the synchronized getInstance; volatile so other threads see the fully
     * built instance.
     */
    public static volatile AppDatabase instance;

    public static AppDatabase buildDatabase(Context context) {
        // Opens repoDatabase3.db; Room applies migration1To2 and then migration2To3 to bring a
        // version-1 file up to version 3.
        return Room.databaseBuilder(context,
                AppDatabase.class, "repoDatabase3.db")
                .addMigrations(migration1To2, migration2To3)
                .build();
    }

    /**
     * Synchronized on the class, so two threads calling at once cannot both build a database.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = buildDatabase(context);
        }
        return instance;
    }

    public abstract CourseStudyRecordDao courseStudyRecordDao();

    public abstract CommunitySearchRecordDao communitySearchRecordDao();


    /*
    * 数据库升级
    * */
    public static final Migration migration1To2 = new Migration(1, 2) {
        // Version 2 adds the course study record table through createCourseStudyTable.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            createCourseStudyTable(database);
        }
    };

    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Version 3 adds the community search record table.
            database.execSQL("CREATE TABLE IF NOT EXISTS `communitysearchrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT)");
        }
    };

    /*
    * 新增表
    * */
    public static void createCourseStudyTable(SupportSQLiteDatabase database) {
        // IF NOT EXISTS makes this a no-op when the table is already present; every column is a
        // NOT NULL integer that defaults to 0.
        database.execSQL("CREATE TABLE IF NOT EXISTS coursestudyrecord "      //表名
                + "(id INTEGER PRIMARY KEY NOT NULL default 0,"    //表中的字段
                + "videoId INTEGER NOT NULL default 0,"
                + "playTime INTEGER NOT NULL default 0,"
                + "duration INTEGER NOT NULL default 0,"
                + "lessonsIndex INTEGER NOT NULL default 0,"
                + "currentPositionWhenPlaying INTEGER NOT NULL default 0)");
    }

}
