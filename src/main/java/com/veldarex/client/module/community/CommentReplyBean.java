/*
 * Holds one reply under a comment as parsed by Gson, with @SerializedName mapping each JSON key to
 * a field whose Java name often differs, such as createTime to time and like to isZan. Two fields
 * accept either of two keys. The like flag is kept as a raw int, and isZan() turns it into a
 * boolean. The class is Serializable and every field is public, so the getters and setters are not
 * the only way in.
 */
package com.veldarex.client.module.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentReplyBean implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("cid")
    public int cid;
    @SerializedName("content")
    public String content;
    @SerializedName("createTime")
    public long time;
    @SerializedName("replyUid")
    public String replyUid;
    @SerializedName("replyNickName")
    public String replyNickName;
    /**
     * Gson reads either userId or uid into this field, but writes it back out only under userId.
     */
    @SerializedName(value = "userId", alternate = "uid")
    public String userId;
    @SerializedName("replyContent")
    public String replyContent;
    //用户头像和昵称
    @SerializedName("nickName")
    public String userName;
    /**
     * Read from userIcon or icon; written only as userIcon.
     */
    @SerializedName(value = "userIcon", alternate = "icon")
    public String userIcon;
    //是否点赞 1 是
    @SerializedName("like")
    public int isZan;
    //点赞数
    @SerializedName("likeNum")
    public long zanCount;
    /**
     * Raw int from the type key; nothing in this class interprets its values.
     */
    @SerializedName("type")
    public int type;

    public int getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getIsZan() {
        return isZan;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public String getReplyUid() {
        return replyUid;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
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
     * Only the value 1 counts as liked, so 0, 2 or any other number give false; getIsZan returns
     * the raw int.
     */
    public boolean isZan() {
        return isZan == 1;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Sets only the flag; zanCount is left untouched and has to be changed separately through
     * setZanCount.
     */
    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public void setReplyUid(String replyUid) {
        this.replyUid = replyUid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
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

    @Override
    public String toString() {
        // Lists every field; a null string shows as null inside the quotes.
        return "CommentReplyBean{" +
                "id=" + id +
                ", cid=" + cid +
                ", content='" + content + '\'' +
                ", time=" + time +
                ", replyUid='" + replyUid + '\'' +
                ", replyNickName='" + replyNickName + '\'' +
                ", userId='" + userId + '\'' +
                ", replyContent='" + replyContent + '\'' +
                ", userName='" + userName + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", isZan=" + isZan +
                ", zanCount=" + zanCount +
                ", type=" + type +
                '}';
    }
}
