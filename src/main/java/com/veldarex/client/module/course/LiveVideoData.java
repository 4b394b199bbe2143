package com.veldarex.client.module.course;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The live classes the course page's top banner shows: each one's cover, start time and whether
 * the user has signed up for it.
 */
public class LiveVideoData extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int id;
        public String title;
        public String coverUrl;
        public long startTime;
        public boolean isApply;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public long getStartTime() {
            return startTime;
        }

        public boolean isIsApply() {
            return isApply;
        }

        public void setIsApply(boolean isApply) {
            this.isApply = isApply;
        }
    }
}
