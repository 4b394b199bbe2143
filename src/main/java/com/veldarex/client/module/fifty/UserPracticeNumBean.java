/*
 * Wraps the response holding the user's letter progress counts. data has no initializer and is
 * null until a response fills it, so check it before reading the three ints, which default to 0.
 */
package com.veldarex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The user's progress on the 40 letters: studied, reviewed (practised), of the total.
 */
public class UserPracticeNumBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int studyProgress;
        public int review;
        public int total;

        public int getStudyProgress() {
            return studyProgress;
        }

        public int getReview() {
            return review;
        }

        public int getTotal() {
            return total;
        }
    }
}
