/*
 * Holds a course's collected lessons from a server response. Each lesson carries its own id plus
 * its course and section ids, its index, subtitle, recording address and evaluate flag. The flag
 * is a string, so it is compared as text rather than as a number.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The lessons of one course that the student collected, each with whether the student has
 * evaluated it (evaluate "1").
 */
public class CollectLessonsBean extends BaseData {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public long id;
        public long courseId;
        public long sectionId;
        public int lessonsIndex;
        public String subTitle;
        public String recordUrl;
        public String evaluate;

        public long getId() {
            return id;
        }

        public long getCourseId() {
            return courseId;
        }

        public long getSectionId() {
            return sectionId;
        }

        public int getLessonsIndex() {
            return lessonsIndex;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getRecordUrl() {
            return recordUrl;
        }

        /**
         * The only setter, so evaluate can be changed on the client, for instance to "1", without
         * reloading. It has no getter, so readers use the field directly.
         */
        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }
    }
}
