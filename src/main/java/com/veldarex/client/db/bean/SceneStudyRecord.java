/*
 * One row of scenestudyrecord: an id key, a userToken and three long identifiers.
 */
package com.veldarex.client.db.bean;

import io.reactivex.annotations.NonNull;

/**
 * 学习记录
 */
public class SceneStudyRecord {
    @NonNull
    public long id;

    public String userToken;

    public long workId;

    public long chapterId;

    public long sectionId;
}
