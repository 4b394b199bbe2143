/*
 * Holds the recommended courses from a server response, each with an id, name, description and
 * cover image address, read as plain fields.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * Recommended courses.
 */
public class CourseRecommendBean extends BaseData {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public long id;
        public String name;
        public String desc;
        public String coverImg;
    }
}
