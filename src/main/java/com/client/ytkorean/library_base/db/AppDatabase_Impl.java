/*
 * Room's concrete AppDatabase at schema version 3, with the tables scenestudyrecord,
 * coursestudyrecord and communitysearchrecord. createOpenHelper supplies a RoomOpenHelper delegate
 * that creates or drops the tables, checks the live schema against the expected column
 * definitions, and forwards lifecycle events to registered callbacks. clearAllTables empties all
 * three tables in one transaction. createInvalidationTracker names the tables for Room to watch,
 * and the DAO getters create each DAO once and then reuse it.
 */
package com.client.ytkorean.library_base.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.client.ytkorean.library_base.db.dao.CommunitySearchRecordDao;
import com.client.ytkorean.library_base.db.dao.CommunitySearchRecordDao_Impl;
import com.client.ytkorean.library_base.db.dao.CourseStudyRecordDao;
import com.client.ytkorean.library_base.db.dao.CourseStudyRecordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile for the double-checked locking in courseStudyRecordDao; null until the DAO is first
   * requested.
   */
  public volatile CourseStudyRecordDao courseStudyRecordDao;

  public volatile CommunitySearchRecordDao communitySearchRecordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate version 3 is the version the file ends at. The first hash string passed below
    // is the same value stored in room_master_table, and on open it is compared with the stored
    // value to detect a schema change made without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when a new file is created; IF NOT EXISTS makes repeated runs harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scenestudyrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userToken` TEXT, `workId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coursestudyrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER NOT NULL, `playTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `lessonsIndex` INTEGER NOT NULL, `currentPositionWhenPlaying` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `communitysearchrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT)");
        // room_master_table holds a single row, id 42, containing the schema identity hash; INSERT
        // OR REPLACE overwrites that row instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6043a0b9a4dc81d04900b0b41a59d5c4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room rebuilds the database instead of migrating it; after the drops, each
        // registered callback is notified through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `scenestudyrecord`");
        _db.execSQL("DROP TABLE IF EXISTS `coursestudyrecord`");
        _db.execSQL("DROP TABLE IF EXISTS `communitysearchrecord`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the invalidation tracker is initialized and before the callbacks run, so
        // all of them work on this open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes a name, SQL type, NOT NULL flag, primary key position (1 for id, 0 for
        // the others), default value and creation source. For example, userToken is a nullable
        // TEXT column and workId is INTEGER NOT NULL. The capacity of 5 matches the column count.
        final HashMap<String, TableInfo.Column> _columnsSceneStudyRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsSceneStudyRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSceneStudyRecord.put("userToken", new TableInfo.Column("userToken", "TEXT", false, 0, null, 1));
        _columnsSceneStudyRecord.put("workId", new TableInfo.Column("workId", "INTEGER", true, 0, null, 1));
        _columnsSceneStudyRecord.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, 1));
        _columnsSceneStudyRecord.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSceneStudyRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSceneStudyRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSceneStudyRecord = new TableInfo("scenestudyrecord", _columnsSceneStudyRecord, _foreignKeysSceneStudyRecord, _indicesSceneStudyRecord);
        // TableInfo.read inspects the live table, and equals compares columns, foreign keys and
        // indices, so any difference in type, nullability or key position fails the check.
        final TableInfo _existingSceneStudyRecord = TableInfo.read(_db, "scenestudyrecord");
        if (! _infoSceneStudyRecord.equals(_existingSceneStudyRecord)) {
          // Validation stops at the first table that does not match and returns both layouts in
          // the message; tables after it are not checked.
          return new RoomOpenHelper.ValidationResult(false, "scenestudyrecord(com.client.ytkorean.library_base.db.bean.SceneStudyRecord).\n"
                  + " Expected:\n" + _infoSceneStudyRecord + "\n"
                  + " Found:\n" + _existingSceneStudyRecord);
        }
        // The same check for coursestudyrecord: six NOT NULL INTEGER columns, with id as the
        // primary key.
        final HashMap<String, TableInfo.Column> _columnsCourseStudyRecord = new HashMap<String, TableInfo.Column>(6);
        _columnsCourseStudyRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCourseStudyRecord.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, 1));
        _columnsCourseStudyRecord.put("playTime", new TableInfo.Column("playTime", "INTEGER", true, 0, null, 1));
        _columnsCourseStudyRecord.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsCourseStudyRecord.put("lessonsIndex", new TableInfo.Column("lessonsIndex", "INTEGER", true, 0, null, 1));
        _columnsCourseStudyRecord.put("currentPositionWhenPlaying", new TableInfo.Column("currentPositionWhenPlaying", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseStudyRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseStudyRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseStudyRecord = new TableInfo("coursestudyrecord", _columnsCourseStudyRecord, _foreignKeysCourseStudyRecord, _indicesCourseStudyRecord);
        final TableInfo _existingCourseStudyRecord = TableInfo.read(_db, "coursestudyrecord");
        if (! _infoCourseStudyRecord.equals(_existingCourseStudyRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "coursestudyrecord(com.client.ytkorean.library_base.db.bean.CourseStudyRecord).\n"
                  + " Expected:\n" + _infoCourseStudyRecord + "\n"
                  + " Found:\n" + _existingCourseStudyRecord);
        }
        // communitysearchrecord expects only id and a nullable TEXT column named key.
        final HashMap<String, TableInfo.Column> _columnsCommunitySearchRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsCommunitySearchRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCommunitySearchRecord.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunitySearchRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunitySearchRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunitySearchRecord = new TableInfo("communitysearchrecord", _columnsCommunitySearchRecord, _foreignKeysCommunitySearchRecord, _indicesCommunitySearchRecord);
        final TableInfo _existingCommunitySearchRecord = TableInfo.read(_db, "communitysearchrecord");
        if (! _infoCommunitySearchRecord.equals(_existingCommunitySearchRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "communitysearchrecord(com.client.ytkorean.library_base.db.bean.CommunitySearchRecord).\n"
                  + " Expected:\n" + _infoCommunitySearchRecord + "\n"
                  + " Found:\n" + _existingCommunitySearchRecord);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6043a0b9a4dc81d04900b0b41a59d5c4", "0e2eaa405f15f5644a9a9498a99233b5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all tables are emptied or none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `scenestudyrecord`");
      _db.execSQL("DELETE FROM `coursestudyrecord`");
      _db.execSQL("DELETE FROM `communitysearchrecord`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes back to the main
      // file. VACUUM then reclaims the freed space, but SQLite does not allow VACUUM inside a
      // transaction, so it is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, the tracker watches only the three tables listed below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "scenestudyrecord","coursestudyrecord","communitysearchrecord");
  }

  @Override
  public CourseStudyRecordDao courseStudyRecordDao() {
    // Fast path without locking once the DAO exists; the second null check inside the lock stops
    // two threads from each creating a DAO.
    if (courseStudyRecordDao != null) {
      return courseStudyRecordDao;
    } else {
      synchronized(this) {
        if(courseStudyRecordDao == null) {
          courseStudyRecordDao = new CourseStudyRecordDao_Impl(this);
        }
        return courseStudyRecordDao;
      }
    }
  }

  @Override
  public CommunitySearchRecordDao communitySearchRecordDao() {
    // Same double-checked locking as courseStudyRecordDao, so each database instance has one
    // CommunitySearchRecordDao.
    if (communitySearchRecordDao != null) {
      return communitySearchRecordDao;
    } else {
      synchronized(this) {
        if(communitySearchRecordDao == null) {
          communitySearchRecordDao = new CommunitySearchRecordDao_Impl(this);
        }
        return communitySearchRecordDao;
      }
    }
  }
}
