/*
 * Maps one course's detail response: the course name and its units, each unit with a title and its
 * lessons. Here the lesson, course and section ids are strings, unlike the long ids in
 * CollectLessonsBean and MyCourseBean, so convert them before comparing across these types.
 * Lessons have setters but no getters, so their fields are read directly and can be changed in
 * place.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * One course's lessons, by unit: each lesson with its start and its recording.
 */
public class MyCourseDetailBean extends BaseData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String name;
        public List<DataUnitBean> units;

        public static class DataUnitBean {
            public String title;
            public List<DataSubBean> lessons;

            public static class DataSubBean {
                public String id;
                public String courseId;
                public String sectionId;
                public String subTitle;
                public int lessonsIndex;
                public String recordUrl;
                /**
                 * isCollect is text, not a boolean, and setIsCollect lets the client change it in
                 * place without reloading the course.
                 */
                public String isCollect;
                /**
                 * startDate is the one lesson field without a setter, so the client can change it
                 * only by assigning the field directly.
                 */
                public long startDate;

                public void setId(String id) {
                    this.id = id;
                }

                public void setCourseId(String courseId) {
                    this.courseId = courseId;
                }

                public void setSectionId(String sectionId) {
                    this.sectionId = sectionId;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public void setLessonsIndex(int lessonsIndex) {
                    this.lessonsIndex = lessonsIndex;
                }

                public void setRecordUrl(String recordUrl) {
                    this.recordUrl = recordUrl;
                }

                public void setIsCollect(String isCollect) {
                    this.isCollect = isCollect;
                }
            }
        }
    }
}
