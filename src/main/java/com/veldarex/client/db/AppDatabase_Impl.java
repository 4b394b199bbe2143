/*
 * Supplies the concrete Room plumbing for AppDatabase: it builds the SQLite open helper, the
 * invalidation tracker and the DAO. createOpenHelper wraps a RoomOpenHelper delegate whose
 * callbacks create, drop, open and validate the single scenestudyrecord table, and the helper it
 * returns is what Room later opens. clearAllTables and getSceneStudyRecordDao then work through
 * that helper and this database object.
 */
package com.veldarex.client.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.veldarex.client.db.dao.SceneStudyRecordDao;
import com.veldarex.client.db.dao.SceneStudyRecordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile SceneStudyRecordDao _sceneStudyRecordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the two hash strings after the delegate are what RoomOpenHelper checks
    // against the value stored in room_master_table to detect a schema that no longer matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id uses AUTOINCREMENT, so a row inserted with a NULL id gets a fresh key; only userToken
        // may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scenestudyrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userToken` TEXT, `workId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE keeps one row with this id, so rerunning table creation overwrites the stored
        // hash instead of failing.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fe3541a4e38003db75950a9dbff953af')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The table is dropped before the loop over mCallbacks runs.
        _db.execSQL("DROP TABLE IF EXISTS `scenestudyrecord`");
        // With mCallbacks null, only the drop happens.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker initialised before user onOpen
        // callbacks run, so queries issued from those callbacks already go through a ready
        // database.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS sync triggers before migrating so migration steps run without them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, type, whether NOT NULL and the primary-key position, so only id
        // has position 1 and userToken is the sole nullable column.
        final HashMap<String, TableInfo.Column> _columnsScenestudyrecord = new HashMap<String, TableInfo.Column>(5);
        _columnsScenestudyrecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsScenestudyrecord.put("userToken", new TableInfo.Column("userToken", "TEXT", false, 0, null, 1));
        _columnsScenestudyrecord.put("workId", new TableInfo.Column("workId", "INTEGER", true, 0, null, 1));
        _columnsScenestudyrecord.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, 1));
        _columnsScenestudyrecord.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScenestudyrecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScenestudyrecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScenestudyrecord = new TableInfo("scenestudyrecord", _columnsScenestudyrecord, _foreignKeysScenestudyrecord, _indicesScenestudyrecord);
        final TableInfo _existingScenestudyrecord = TableInfo.read(_db, "scenestudyrecord");
        // Any difference in columns, types, nullability, keys or indices yields an invalid result
        // whose message prints the expected and found table side by side.
        if (! _infoScenestudyrecord.equals(_existingScenestudyrecord)) {
          return new RoomOpenHelper.ValidationResult(false, "scenestudyrecord(com.veldarex.client.db.bean.SceneStudyRecord).\n"
                  + " Expected:\n" + _infoScenestudyrecord + "\n"
                  + " Found:\n" + _existingScenestudyrecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fe3541a4e38003db75950a9dbff953af", "3b370a78a57b8136cf1bf7af771a8117");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Blocking work, so it refuses the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `scenestudyrecord`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends: a full WAL checkpoint moves the deletes into the main
      // file, and VACUUM is skipped if a transaction is still open because SQLite forbids VACUUM
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views; observers are notified only for changes to scenestudyrecord.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "scenestudyrecord");
  }

  @Override
  public SceneStudyRecordDao getSceneStudyRecordDao() {
    // Double-checked locking on the volatile field: the fast path skips the lock, and the recheck
    // inside it creates one DAO even under concurrent first calls.
    if (_sceneStudyRecordDao != null) {
      return _sceneStudyRecordDao;
    } else {
      synchronized(this) {
        if(_sceneStudyRecordDao == null) {
          _sceneStudyRecordDao = new SceneStudyRecordDao_Impl(this);
        }
        return _sceneStudyRecordDao;
      }
    }
  }
}
