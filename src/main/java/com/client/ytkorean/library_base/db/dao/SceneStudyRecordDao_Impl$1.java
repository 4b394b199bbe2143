/*
 * Its SQL string inserts or replaces a `scenestudyrecord` row from five placeholders, in the
 * column order id, userToken, workId, chapterId, sectionId; nullif(?, 0) stores NULL in place of
 * an id of 0. The other method passes the record's fields in that same order.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.SceneStudyRecord;

public class SceneStudyRecordDao_Impl$1 extends EntityInsertionAdapter<SceneStudyRecord> {
  protected SceneStudyRecordDao_Impl$1() {
    super(null);
  }
  
  @Override
  public void a(SupportSQLiteStatement statement, SceneStudyRecord record) {
    statement.a(1, record.id);
    // A null userToken takes a separate one-argument call at position 2 instead of the
    // two-argument form.
    if (record.userToken == null) {
      statement.a(2);
    } else {
      statement.a(2, record.userToken);
    } 
    statement.a(3, record.workId);
    statement.a(4, record.chapterId);
    statement.a(5, record.sectionId);
  }
  
  @Override
  public String d() {
    return "INSERT OR REPLACE INTO `scenestudyrecord` (`id`,`userToken`,`workId`,`chapterId`,`sectionId`) VALUES (nullif(?, 0),?,?,?,?)";
  }
}
