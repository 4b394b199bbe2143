/*
 * Implements the empty course study record DAO around the Room database it receives.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.RoomDatabase;

public final class CourseStudyRecordDao_Impl implements CourseStudyRecordDao {

    public final RoomDatabase __db;

    public CourseStudyRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
