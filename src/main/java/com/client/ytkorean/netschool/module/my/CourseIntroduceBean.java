/*
 * Holds a course introduction from a server response, where data carries one picture address,
 * picUrl, which has no getter.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * A course's introduction: one long picture.
 */
public class CourseIntroduceBean extends BaseData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String picUrl;
    }
}
