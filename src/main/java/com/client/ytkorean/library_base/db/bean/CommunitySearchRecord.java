/*
 * Holds one saved community search keyword and its row id; the DAO maps these to the `id` and
 * `key` columns.
 */
package com.client.ytkorean.library_base.db.bean;

import io.reactivex.annotations.NonNull;

public class CommunitySearchRecord {

    @NonNull
    public long recordId;

    public  String keyword;

    public CommunitySearchRecord() {
    }

    public CommunitySearchRecord(String keyword) {
        this.keyword = keyword;
    }

}
