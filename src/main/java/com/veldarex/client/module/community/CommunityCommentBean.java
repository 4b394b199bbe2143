/*
 * Models one comment on a post as parsed by Gson. It carries the author, text, like state and
 * count, time, a reply total, and a list of CommentReplyBean replies under the commentReplys key.
 * The like flag stays an int, and isZan() treats only 1 as liked.
 */
package com.veldarex.client.module.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommunityCommentBean implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("did")
    public int did;
    @SerializedName("content")
    public String content;
    /**
     * Read only from uid; unlike CommentReplyBean, this class does not accept a userId key.
     */
    @SerializedName("uid")
    public String userId;
    /**
     * Only the userIcon key fills this; an icon key is ignored.
     */
    @SerializedName("userIcon")
    public String userIcon;
    @SerializedName("nickName")
    public String userName;
    @SerializedName("like")
    public int isZan;//是否点赞 1.已点赞
    @SerializedName("likeNum")
    public long zanCount;
    @SerializedName("createTime")
    public long time;
    //回复总条数
    @SerializedName("replyNum")
    public long totalCount;

    /**
     * Null when the JSON has no commentReplys array. Its size and totalCount come from separate
     * keys, and nothing here keeps them in step.
     */
    @SerializedName("commentReplys")
    public List<CommentReplyBean> commentSubList;

    public List<CommentReplyBean> getCommentSubList() {
        return commentSubList;
    }

    public String getContent() {
        return content;
    }

    public int getDid() {
        return did;
    }

    public int getId() {
        return id;
    }

    public int getIsZan() {
        return isZan;
    }

    public long getTime() {
        return time;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getZanCount() {
        return zanCount;
    }

    /**
     * 0, 2 or any other value gives false.
     */
    public boolean isZan(){
        return isZan==1;
    }

    public void setCommentSubList(List<CommentReplyBean> commentSubList) {
        this.commentSubList = commentSubList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Changing totalCount leaves commentSubList as it is.
     */
    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setZanCount(long zanCount) {
        this.zanCount = zanCount;
    }
}
