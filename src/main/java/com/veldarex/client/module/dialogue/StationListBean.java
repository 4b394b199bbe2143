/*
 * Holds one place's stations as a list of DataBean, each with an id, a name, a title and a
 * complete flag. Each is read through its getters, and nothing is computed.
 */
package com.veldarex.client.module.dialogue;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The stations (dialogues) of one place, each marked complete once the user finished it.
 */
public class StationListBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String name;
        public String title;
        /**
         * complete defaults to false when it is not set, so an unreported station counts as not
         * finished.
         */
        public boolean complete;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public boolean isComplete() {
            return complete;
        }
    }
}
