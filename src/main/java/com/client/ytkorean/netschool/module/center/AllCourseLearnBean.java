package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The courses of one type that the student is learning, each with the lesson to go on at.
 */
public class AllCourseLearnBean extends BaseData {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public long id;
        public long leessonId;
        public String name;
        public String desc;
        public String coverImg;

        public long getId() {
            return id;
        }

        public long getLeessonId() {
            return leessonId;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
