/*
 * Holds one material's details in a DataBean: its ids, title, video and cover links, its roles as
 * PopularVideoBean role objects, and its labels. Each label is a VideoLabelsBean holding only a
 * name, and each getter returns its field as set.
 */
package com.veldarex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.recommend.PopularVideoBean;

import java.util.List;

/**
 * A dubbing material (source video): its roles and labels.
 */
public class VideoInfoDetail extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        /**
         * playId is kept apart from id, and both are plain ints returned as sent.
         */
        public int playId;
        public String title;
        public String videoUrl;
        public String coverImageUrl;
        public List<PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles> videoRoles;
        /**
         * videoLabels is null when not set, so check it before joining the names for display.
         */
        public List<VideoLabelsBean> videoLabels;

        public int getId() {
            return id;
        }

        public int getPlayId() {
            return playId;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public List<PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles> getVideoRoles() {
            return videoRoles;
        }

        public List<VideoLabelsBean> getVideoLabels() {
            return videoLabels;
        }

        public static class VideoLabelsBean {
            public String name;

            public String getName() {
                return name;
            }
        }
    }
}
