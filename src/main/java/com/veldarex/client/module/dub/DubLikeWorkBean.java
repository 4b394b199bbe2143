package com.veldarex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The answer to a like: whether the caller now likes it, and how many do.
 */
public class DubLikeWorkBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public boolean status;
        public int likeNum;

        public boolean isStatus() {
            return status;
        }

        public int getLikeNum() {
            return likeNum;
        }
    }
}
