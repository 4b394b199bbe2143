/*
 * Lists the works in data as DataBean entries, each an id, a title and a cover, with getters that
 * return the fields unchanged.
 */
package com.veldarex.client.module.community;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a user's dub works.
 */
public class UserWorkBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * The id is a long, unlike the int ids of the other list beans here, so it holds values
         * past the int range.
         */
        public long id;
        public String title;
        public String cover;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }
    }
}
