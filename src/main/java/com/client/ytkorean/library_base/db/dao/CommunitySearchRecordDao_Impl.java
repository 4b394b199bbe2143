/*
 * Implements the search-record DAO on a Room database with SQL against the `communitysearchrecord`
 * table. The writes (insert, deleteAll, deleteByKey) run synchronously on the caller's thread
 * inside their own transaction and return a row id or an affected-row count. The reads (findByKey,
 * getAll) bind their query up front and return an RxJava Single whose callable runs that query
 * when the Single is subscribed. The two delete statements are borrowed from SharedSQLiteStatement
 * holders, so each write releases its statement in a finally block. Rows are mapped back by
 * looking up the `id` and `key` columns by name.
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CommunitySearchRecordDao_Impl implements CommunitySearchRecordDao {

    /**
     * Database that runs every transaction and query here, and that each statement helper is built
     * against.
     */
    public final  RoomDatabase __db;

    /**
     * Writes one record with INSERT OR REPLACE and reports the new row id.
     */
    public final  EntityInsertionAdapter<CommunitySearchRecord> __insertionAdapterOfCommunitySearchRecord;

    public final  SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public final  SharedSQLiteStatement __preparedStmtOfDeleteByKey;

    public CommunitySearchRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCommunitySearchRecord = new EntityInsertionAdapter<CommunitySearchRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL in place of an id of 0, so a new record such as new
                // CommunitySearchRecord("abc") (recordId still 0) lets the database choose its id.
                // A non-zero recordId such as 5 is written as is, and OR REPLACE overwrites any
                // row it conflicts with.
                return "INSERT OR REPLACE INTO `communitysearchrecord` (`id`,`key`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    CommunitySearchRecord value) {
                // Parameter 1 feeds nullif, so a recordId of 0 ends up as NULL.
                stmt.bindLong(1, value.recordId);
                // bindString does not accept null, so a null keyword is stored as SQL NULL
                // instead.
                if (value.keyword == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.keyword);
                }
            }
        };
        // The deletion and update adapters are built but not kept
        new EntityDeletionOrUpdateAdapter<CommunitySearchRecord>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `communitysearchrecord` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    CommunitySearchRecord value) {
                stmt.bindLong(1, value.recordId);
            }
        };
        new EntityDeletionOrUpdateAdapter<CommunitySearchRecord>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `communitysearchrecord` SET `id` = ?,`key` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    CommunitySearchRecord value) {
                stmt.bindLong(1, value.recordId);
                if (value.keyword == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.keyword);
                }
                // Parameter 3 repeats the same id, so the WHERE clause picks the row being
                // updated.
                stmt.bindLong(3, value.recordId);
            }
        };
        // Reusable statement for deleteAll; its SQL has no parameters, so it runs as acquired.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM communitysearchrecord";
                return _query;
            }
        };
        // Reusable statement for deleteByKey, with a single parameter for the keyword.
        this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM communitysearchrecord WHERE `key`=?";
                return _query;
            }
        };
    }

    @Override
    public Long insert(final CommunitySearchRecord record) {
        // Room's check runs first, so a call from inside a suspending transaction fails before the
        // database is touched.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Long _result = __insertionAdapterOfCommunitySearchRecord.insertAndReturnId(record);
            // Without this mark, endTransaction would roll back the insert that has just been
            // made.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and is released after
        // endTransaction in finally, so it goes back to its holder even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The result is the number of rows removed, and 0 when the table is already empty.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int deleteByKey(final String key) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
        // `key`=NULL never matches in SQL, so deleteByKey(null) removes nothing and returns 0.
        if (key == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, key);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByKey.release(_stmt);
        }
    }

    /**
     * Looks up one record by keyword. The query is bound now but only runs when the Single is
     * subscribed. If no row matches, including for a null key, the Single fails with
     * EmptyResultSetException. If several rows share the key, the first row the cursor returns is
     * used.
     */
    @Override
    public Single<CommunitySearchRecord> findByKey(final String key) {
        final String _sql = "SELECT * FROM communitysearchrecord WHERE `key`=?";
        // Pooled query with one argument slot for the keyword.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        return RxRoom.createSingle(new Callable<CommunitySearchRecord>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public CommunitySearchRecord call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so this throws if the table lacks an `id` or
                    // `key` column.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final CommunitySearchRecord _result;
                    if(_cursor.moveToFirst()) {
                        _result = new CommunitySearchRecord();
                        _result.recordId = _cursor.getLong(_cursorIndexOfId);
                        _result.keyword = _cursor.getString(_cursorIndexOfKeyword);
                    } else {
                        _result = null;
                    }
                    // An RxJava Single cannot emit null, so an empty result becomes an error.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping or the empty-result error throws.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Returns every record with the highest id first; ids 3, 1 and 2 come back as 3, 2, 1. An
     * empty table gives an empty list rather than an error.
     */
    @Override
    public Single<List<CommunitySearchRecord>> getAll() {
        final String _sql = "SELECT * FROM communitysearchrecord  ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<CommunitySearchRecord>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<CommunitySearchRecord> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    // The list is presized to the row count.
                    final List<CommunitySearchRecord> _result = new ArrayList<CommunitySearchRecord>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once.
                    while(_cursor.moveToNext()) {
                        final CommunitySearchRecord _item;
                        _item = new CommunitySearchRecord();
                        _item.recordId = _cursor.getLong(_cursorIndexOfId);
                        _item.keyword = _cursor.getString(_cursorIndexOfKeyword);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
