/*
 * Declares the Room access methods for saved search keywords: an insert, a delete of everything or
 * of one keyword, and RxJava lookups of one record or all of them.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;

import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface CommunitySearchRecordDao {

    Long insert(CommunitySearchRecord record);

    int deleteAll();

    int deleteByKey(String key);

    Single<CommunitySearchRecord> findByKey(String key);

    Single<List<CommunitySearchRecord>> getAll();

}
