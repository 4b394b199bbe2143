/*
 * Holds the student's courses from a server response, where each entry wraps its next lesson:
 * lesson id, course id and name, subtitle and start date. Only some lesson fields have getters, so
 * courseName and subTitle are read as fields.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * My courses, each with its next lesson.
 */
public class MyCourseBean extends BaseData {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public DataSubBean lessons;

        public DataSubBean getLessons() {
            return lessons;
        }

        public static class DataSubBean {
            public long id;
            public long courseId;
            public String courseName;
            public String subTitle;
            /**
             * The start is a long time value, and no getter or formatter here converts it.
             */
            public long startDate;

            public long getId() {
                return id;
            }

            public long getCourseId() {
                return courseId;
            }

            public long getStartDate() {
                return startDate;
            }
        }
    }
}
