/*
 * Holds the id and title of the work a commit produced, in one DataBean reached through getData.
 */
package com.veldarex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The work that a commit published.
 */
public class DubCommitWorkBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
