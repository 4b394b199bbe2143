/*
 * Holds the public-class video list as groups, each with its type code and its videos; each video
 * also serves as a row of a multi-type list, its view type chosen by its first flag.
 */
package com.client.ytkorean.module_experience.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The public-class videos (api/experience/publicVideoList), one group per class type (1 basics,
 * 2 self-study, 3 free). A group's first video is drawn under the group's title.
 */
public class VideoListInfoBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int type;
        public List<VideoViewListBean> videoViewList;

        public int getType() {
            return type;
        }

        public List<VideoViewListBean> getVideoViewList() {
            return videoViewList;
        }

        /**
         * MultiItemEntity lets a multi-type adapter ask each video for its view type through
         * getItemType.
         */
        public static class VideoViewListBean implements Serializable, MultiItemEntity {
            public int id;
            /**
             * The video's own type, separate from the type of the group that holds it.
             */
            public int type;
            public String title;
            public String tag;
            public int hot;
            public String cover;
            /**
             * Defaults to false, so every video is type 0 until setFirst(true) marks one.
             */
            public boolean first;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getTag() {
                return tag;
            }

            public int getHot() {
                return hot;
            }

            public String getCover() {
                return cover;
            }

            /**
             * Marks the video that opens its group, switching getItemType from 0 to 1.
             */
            public void setFirst(boolean first) {
                this.first = first;
            }

            /** 1: a group's first video (with the title row), 0: the others. */
            @Override
            public int getItemType() {
                return first ? 1 : 0;
            }
        }
    }
}
