package com.veldarex.client.module.community;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The community's system notices (a topic that was added).
 */
public class CommunityDynamicNotifyBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String title;

        public String getTitle() {
            return title;
        }
    }
}
