package com.veldarex.client.module.community;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The latest community activity told to the user: one page of notices, each naming a topic.
 */
public class CommunityDynamicNotifyBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String title;
        public long createTime;

        public String getTitle() {
            return title;
        }
    }
}
