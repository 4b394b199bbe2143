/*
 * Room DAO for scenestudyrecord: insert returns a row id; lookup by workId and userToken yields a
 * Single.
 */
package com.veldarex.client.db.dao;

import androidx.room.Dao;

import com.veldarex.client.db.bean.SceneStudyRecord;

import io.reactivex.Single;

@Dao
public interface SceneStudyRecordDao {

    public Long insert(SceneStudyRecord user);

    Single<SceneStudyRecord> findByWorkIdAndUserToken(long workId, String userToken);
}
