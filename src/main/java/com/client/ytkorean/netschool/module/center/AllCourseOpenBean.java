/*
 * Holds the open-class list for one type. Each entry has no id, only a title, a cover picture and
 * the video's URL, read through plain getters.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The open classes of one type: recorded videos anyone may watch.
 */
public class AllCourseOpenBean extends BaseData {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String title;
        public String videoImg;
        public String videoUrl;

        public String getTitle() {
            return title;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
