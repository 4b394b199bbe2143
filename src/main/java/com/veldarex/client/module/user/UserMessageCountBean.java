package com.veldarex.client.module.user;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The unread message counts: all of them, and those of the type asked for.
 */
public class UserMessageCountBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public int all;
        public int type;

        public int getAll() {
            return all;
        }

        public int getType() {
            return type;
        }
    }
}
