/*
 * Maps one page of the user's dub works as a list of flat entries. UserMessageData reuses the
 * DataBean type for the work that a message refers to.
 */
package com.veldarex.client.module.user;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * One page of the signed-in user's dub works.
 */
public class UserRecordBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Lets a caller swap in another list, for example an empty one, without parsing a new
     * response.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public int id;
        public String title;
        public String userVideoUrl;
        /**
         * The counts are ints taken from the response as sent. They are not recomputed when
         * comments or plays change on the device.
         */
        public int commentCount;
        public int playNum;
        /**
         * Kept as a long, large enough for a millisecond epoch time.
         */
        public long createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUserVideoUrl() {
            return userVideoUrl;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getPlayNum() {
            return playNum;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
