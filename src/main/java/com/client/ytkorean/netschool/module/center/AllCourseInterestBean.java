/*
 * Holds the server's list of one type's interest courses. Each entry pairs a course id with the
 * lesson id and name to open and a cover picture URL, read through plain getters.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The interest courses of one type, each with its first lesson.
 */
public class AllCourseInterestBean extends BaseData {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public long id;
        public long leessonId;
        public String leessonName;
        public String coverImg;

        public long getId() {
            return id;
        }

        public long getLeessonId() {
            return leessonId;
        }

        public String getLeessonName() {
            return leessonName;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
