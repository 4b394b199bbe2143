package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;

/**
 * Table coursestudyrecord (where course videos were left off). No screen reads or writes it yet.
 */
@Dao
public interface CourseStudyRecordDao {
}
