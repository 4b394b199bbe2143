package com.veldarex.client.module.netBody;

/**
 * A rule group's practice result, as it is uploaded.
 */
public class WordPracticeUpLoadBody {

    public int allCount;
    public int rightCount;
    public int groupId;

    public WordPracticeUpLoadBody(int allCount, int rightCount, int groupId) {
        this.allCount = allCount;
        this.rightCount = rightCount;
        this.groupId = groupId;
    }
}
