/*
 * Pairs an UPDATE OR ABORT on `scenestudyrecord` with a method that passes six positional values:
 * the five fields in column order, then the record's id again for the WHERE clause. The matched
 * row's id is therefore rewritten with the same value. OR ABORT makes a constraint conflict fail
 * the statement.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.SceneStudyRecord;

public class SceneStudyRecordDao_Impl$3 extends EntityDeletionOrUpdateAdapter<SceneStudyRecord> {
  protected SceneStudyRecordDao_Impl$3() {
    super(null);
  }
  
  @Override
  public void a(SupportSQLiteStatement statement, SceneStudyRecord record) {
    statement.a(1, record.id);
    if (record.userToken == null) {
      statement.a(2);
    } else {
      statement.a(2, record.userToken);
    } 
    statement.a(3, record.workId);
    statement.a(4, record.chapterId);
    statement.a(5, record.sectionId);
    // Position 6 reuses record.id to choose the row; the UPDATE changes nothing if no row has that
    // id.
    statement.a(6, record.id);
  }
  
  @Override
  public String d() {
    return "UPDATE OR ABORT `scenestudyrecord` SET `id` = ?,`userToken` = ?,`workId` = ?,`chapterId` = ?,`sectionId` = ? WHERE `id` = ?";
  }
}
