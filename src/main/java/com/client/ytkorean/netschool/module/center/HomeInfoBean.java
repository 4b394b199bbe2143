/*
 * Holds the course centre's header data from a server response: the student's avatar and nickname,
 * plus three counts of courses, live classes and 1-on-1 lessons. The getters return the fields as
 * they are set, with no defaults, checks or conversion.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The course centre's header: the student and counts of courses, live classes and 1-on-1 lessons.
 */
public class HomeInfoBean extends BaseData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String icon;
        public String nickName;
        public int courseNum;
        /**
         * Counts the live classes, kept apart from the overall courseNum and from the 1-on-1
         * count.
         */
        public int startCourseNum;
        public int oneToOneNum;

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public int getCourseNum() {
            return courseNum;
        }

        public int getStartCourseNum() {
            return startCourseNum;
        }

        public int getOneToOneNum() {
            return oneToOneNum;
        }
    }
}
