/*
 * Carries one page of comments on a data group as a list of DataBean. KnowCommentBackData reuses
 * this DataBean for a single posted comment, so a field added or renamed here changes both
 * responses.
 */
package com.veldarex.client.module.knowledgecircle;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The comments of one data group, newest first, after a cursor (the last id received).
 */
public class KnowCommentListData extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String content;
        public String userNickName;
        public String userIcon;
        /**
         * createTime is a long and, unlike the other fields, has no getter, so code reads the
         * public field directly.
         */
        public long createTime;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserIcon() {
            return userIcon;
        }
    }
}
