package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The all-courses screen's tabs: the course types (projects), each with its id and name.
 */
public class AllCourseTagBean extends BaseData {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
