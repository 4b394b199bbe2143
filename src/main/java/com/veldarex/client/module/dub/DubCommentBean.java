/*
 * Holds a page of comments as a list of DataBean. Each comment has its author as a UserBean and,
 * when it is a reply, a ParentCommentBean with the quoted text and that comment's author, which
 * reuses the same UserBean type. likeNum and isLike are the only fields with setters, so a
 * comment's like state and count can be changed in place after a like call without reloading the
 * page.
 */
package com.veldarex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * One page of comments on a work (or a material), newest first; a reply quotes its parent.
 */
public class DubCommentBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String content;
        public int likeNum;
        public boolean isLike;
        public UserBean user;
        /**
         * parentComment is null when not set, as for a top-level comment, so check it before
         * reading its user or content.
         */
        public ParentCommentBean parentComment;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public boolean isIsLike() {
            return isLike;
        }

        /**
         * Setting the flag does not change likeNum. The caller updates both, for example from the
         * count that a like answer returns.
         */
        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public UserBean getUser() {
            return user;
        }

        public ParentCommentBean getParentComment() {
            return parentComment;
        }

        public static class UserBean {
            public String nickName;
            public String icon;

            public String getNickName() {
                return nickName;
            }

            public String getIcon() {
                return icon;
            }
        }

        public static class ParentCommentBean {
            public String content;
            public UserBean user;

            public String getContent() {
                return content;
            }

            public UserBean getUser() {
                return user;
            }
        }
    }
}
