/*
 * Holds one page of materials as a list of DataBean, each with its id, title, cover image link and
 * workNum. Each getter returns its field unchanged.
 */
package com.veldarex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * One page of the videos (dubbing materials) in a part of a material series.
 */
public class DubFailarmyDetailListBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String title;
        public String coverImageUrl;
        /**
         * workNum is an int kept exactly as sent.
         */
        public int workNum;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public int getWorkNum() {
            return workNum;
        }
    }
}
