package com.veldarex.client.module.course;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The course banners shown between the feed's parts: a picture, the page it opens and how many
 * have joined.
 */
public class MidBannerData extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int id;
        public String imgUrl;
        public String jumpUrl;
        public int participation;

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getParticipation() {
            return participation;
        }
    }
}
