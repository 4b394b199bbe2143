/*
 * Holds the teachers a server returns for a project, subject and date range. Each teacher has a
 * user id, a name, an extension with icon, description, video address and price, and the subjects
 * they teach. The nested types are Serializable, so one teacher can be serialized as a whole.
 */
package com.client.ytkorean.netschool.module.exclusive;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * Teachers found for a project, subject and date range.
 */
public class TeachersListBean extends BaseData {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * This userId is the value ExcApiFactory.getTeacherTimes takes to fetch this teacher's
         * slots.
         */
        public int userId;
        public String username;
        public TeacherExtBean teacherExt;
        public List<ProjectTypeBean.SubjectsBean> subjects;

        public int getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public TeacherExtBean getTeacherExt() {
            return teacherExt;
        }

        public List<ProjectTypeBean.SubjectsBean> getSubjects() {
            return subjects;
        }
    }

    public static class TeacherExtBean implements Serializable {
        public String icon;
        public String describe;
        public String videoUrl;
        /**
         * The price is text as the server sends it, not a number, so parse it before doing any
         * arithmetic.
         */
        public String price;

        public String getIcon() {
            return icon;
        }

        public String getDescribe() {
            return describe;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getPrice() {
            return price;
        }
    }
}
