/*
 * Holds the student's booked 1-on-1 lessons from a server response. Each has a lesson id, teacher
 * name, start and end times as long values, and a course link. Every field has a getter and none
 * has a setter.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * My booked 1-on-1 lessons, the earliest first.
 */
public class OneByOneCourseBean extends BaseData {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int lessonId;
        public String teacherName;
        public long startDate;
        public long endDate;
        /**
         * The lesson's address as text; nothing here checks or parses it.
         */
        public String courseUrl;

        public int getLessonId() {
            return lessonId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public long getStartDate() {
            return startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public String getCourseUrl() {
            return courseUrl;
        }
    }
}
