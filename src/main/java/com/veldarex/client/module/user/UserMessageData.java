/*
 * Maps one page of push messages. Each DataBean holds the message's own fields, its sender, and up
 * to three possible subjects: a dub work, a parent comment, or a community post. The sender and
 * work reuse the entry types of UserDetailBean and UserRecordBean, so changes to those types
 * change how messages parse. Nothing here fills the subject fields, so any of them may be null
 * when the response leaves it out.
 */
package com.veldarex.client.module.user;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserDetailBean;

import java.util.List;

/**
 * One page of the user's push messages (likes, comments, replies), each with its sender and the
 * work, comment or post it is about.
 */
public class UserMessageData extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        /**
         * The meanings of the type and parentType codes are not defined here. Screens that read
         * them must agree with the server on their values.
         */
        public int type;
        public int parentType;
        public int parentId;
        public String content;
        public int status;
        /**
         * Kept as a long, large enough for a millisecond epoch time.
         */
        public long createTime;
        public UserDetailBean.DataBean senderUser;
        public UserRecordBean.DataBean videoUserWork;
        public ParentCommentBean parentComment;
        public DynamicBean dynamic;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getParentType() {
            return parentType;
        }

        public int getParentId() {
            return parentId;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        /**
         * This is the only setter on a message. A screen can change the status locally on the same
         * object without loading the page again.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreateTime() {
            return createTime;
        }

        public UserDetailBean.DataBean getSenderUser() {
            return senderUser;
        }

        public UserRecordBean.DataBean getVideoUserWork() {
            return videoUserWork;
        }

        public ParentCommentBean getParentComment() {
            return parentComment;
        }

        public DynamicBean getDynamic() {
            return dynamic;
        }
    }

    /**
     * The id has no getter, so only the content is read through methods.
     */
    public static class ParentCommentBean {
        public int id;
        public String content;

        public String getContent() {
            return content;
        }
    }

    /** The community post a message is about. */
    public static class DynamicBean {
        public int id;
        public String textContent;
        public List<PicBean> listPic;
        public UserBean user;

        public int getId() {
            return id;
        }

        public String getTextContent() {
            return textContent;
        }

        public List<PicBean> getListPic() {
            return listPic;
        }

        public UserBean getUser() {
            return user;
        }
    }

    public static class PicBean {
        public String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public static class UserBean {
        /**
         * The field name is spelled nikeName, as the response is mapped. Renaming it would leave
         * the field empty after parsing.
         */
        public String nikeName;
        public String userIcon;

        public String getNikeName() {
            return nikeName;
        }

        public String getUserIcon() {
            return userIcon;
        }
    }
}
