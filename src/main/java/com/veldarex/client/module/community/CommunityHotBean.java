/*
 * Holds the hot searches in data as a list of DataBean. Each entry is an id, a title and the up
 * flag, read through getters that return the fields unchanged.
 */
package com.veldarex.client.module.community;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * A batch of hot searches (topics by heat); up marks the top ones.
 */
public class CommunityHotBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int id;
        public String title;
        /**
         * It is a boolean, so an entry whose flag was never set reads false.
         */
        public boolean up;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isUp() {
            return up;
        }
    }
}
