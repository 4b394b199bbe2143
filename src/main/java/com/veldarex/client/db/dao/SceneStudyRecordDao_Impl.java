/*
 * Carries out SceneStudyRecordDao on a RoomDatabase. The constructor prepares an insertion adapter
 * holding the INSERT statement and its column binding; insert runs that adapter inside a
 * transaction, while findByWorkIdAndUserToken binds its arguments up front and defers the query to
 * subscription time through RxRoom. Rows map to SceneStudyRecord by column name.
 */
package com.veldarex.client.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldarex.client.db.bean.SceneStudyRecord;

import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SceneStudyRecordDao_Impl implements SceneStudyRecordDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<SceneStudyRecord> insertionAdapter;

  public SceneStudyRecordDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SceneStudyRecord>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so AUTOINCREMENT picks a new key: a record with id 0
        // becomes a fresh row, while id 5 replaces any existing row 5 because of OR REPLACE.
        return "INSERT OR REPLACE INTO `scenestudyrecord` (`id`,`userToken`,`workId`,`chapterId`,`sectionId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneStudyRecord value) {
        // Parameters bind in the column order of the INSERT text, with a null userToken bound as
        // SQL NULL.
        stmt.bindLong(1, value.id);
        if (value.userToken == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userToken);
        }
        stmt.bindLong(3, value.workId);
        stmt.bindLong(4, value.chapterId);
        stmt.bindLong(5, value.sectionId);
      }
    };
    new EntityDeletionOrUpdateAdapter<SceneStudyRecord>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `scenestudyrecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneStudyRecord value) {
        stmt.bindLong(1, value.id);
      }
    };
    new EntityDeletionOrUpdateAdapter<SceneStudyRecord>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `scenestudyrecord` SET `id` = ?,`userToken` = ?,`workId` = ?,`chapterId` = ?,`sectionId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneStudyRecord value) {
        stmt.bindLong(1, value.id);
        if (value.userToken == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userToken);
        }
        stmt.bindLong(3, value.workId);
        stmt.bindLong(4, value.chapterId);
        stmt.bindLong(5, value.sectionId);
        stmt.bindLong(6, value.id);
      }
    };
  }

  @Override
  public Long insert(SceneStudyRecord user) {
    Object _result = null;
    // Refuses to run while a suspending transaction is active, then wraps the insert so it commits
    // only when setTransactionSuccessful is reached; an exception leaves the transaction unmarked
    // and endTransaction rolls it back.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the new rowid, e.g. the generated key when id was 0.
      _result = this.insertionAdapter.insertAndReturnId(user);
      this.database.setTransactionSuccessful();
      return ((Long)_result);
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Single<SceneStudyRecord> findByWorkIdAndUserToken(long workId, String userToken) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM scenestudyrecord WHERE workId=? AND userToken=?", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workId);
    _argIndex = 2;
    // A null userToken binds NULL, and userToken=NULL is never true in SQL, so that lookup always
    // ends in the empty-result error.
    if (userToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userToken);
    }
    // Nothing touches the database until a subscriber arrives; each subscription runs call again
    // with the same bound statement.
    return RxRoom.createSingle(new Callable<SceneStudyRecord>() {
      @Override
      public void finalize() {
        // Returns the pooled query object once the callable is garbage-collected, since it may be
        // run more than once.
        _statement.release();
      }

      @Override
      public SceneStudyRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
          final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "workId");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final SceneStudyRecord _result;
          // Only the first matching row is read; further matches are ignored.
          if(_cursor.moveToFirst()) {
            _result = new SceneStudyRecord();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            _result.userToken = _cursor.getString(_cursorIndexOfUserToken);
            _result.workId = _cursor.getLong(_cursorIndexOfWorkId);
            _result.chapterId = _cursor.getLong(_cursorIndexOfChapterId);
            _result.sectionId = _cursor.getLong(_cursorIndexOfSectionId);
          } else {
            _result = null;
          }
          if (_result == null) {
            // A Single cannot emit null, so no match surfaces as an EmptyResultSetException error
            // instead.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
