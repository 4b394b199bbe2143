/*
 * Holds the series list. Each DataBean has its id, its texts, two image links and its parts, and
 * each VideoPartsBean gives one part's id, meaning code and label. Both nested types are
 * Serializable, so a series can be serialized with its parts. The outer answer class is not marked
 * Serializable, so pass a DataBean rather than the whole answer.
 */
package com.veldarex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * Dubbing material series ("failarmys"): each with its cover, background, text and parts.
 */
public class DubFailarmysBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int id;
        public String title;
        public String desc;
        public String coverImg;
        public String backImg;
        /**
         * videoParts is null when not set, while an empty list is a series with no parts.
         */
        public List<VideoPartsBean> videoParts;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getBackImg() {
            return backImg;
        }

        public List<VideoPartsBean> getVideoParts() {
            return videoParts;
        }

        /** A part of the series (its tab), with its meaning code. */
        public static class VideoPartsBean implements Serializable {
            public int id;
            public int meaning;
            public String part;

            public int getId() {
                return id;
            }

            public int getMeaning() {
                return meaning;
            }

            public String getPart() {
                return part;
            }
        }
    }
}
