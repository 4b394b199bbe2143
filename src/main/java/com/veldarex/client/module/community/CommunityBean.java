/*
 * Models one community post as parsed by Gson. It holds the author, topic, text and counters, the
 * newest comment as a CommunityCommentBean, a video as VideoBean and images as a list of PicBean.
 * Follow, like and question states arrive as ints, and isFollow, isZan and isQW treat only 1 as
 * true. Image and video sizes arrive as strings, and their getters parse them to double, falling
 * back to 0 when StringUtils.isNumber rejects the text. The nested types are static and
 * Serializable like the post, so a whole post with its media and comment can go through Java
 * serialization.
 */
package com.veldarex.client.module.community;

import android.text.TextUtils;

import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommunityBean implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("uid")
    public String uid;
    /**
     * Mapped from the lowercase key nickname; Gson matches keys by exact case, so a nickName key
     * would not fill it.
     */
    @SerializedName("nickname")
    public String nikeName;
    @SerializedName("tid")
    public int tid;
    /**
     * The getter and setter keep the field's t prefix as gettTitle and settTitle.
     */
    @SerializedName("title")
    public String tTitle; //话题标签
    @SerializedName("focuState") //关注状态 1 关注
    public int isFollow;
    //是否点赞 1 是
    @SerializedName("likeState")
    public int isZan;
    //帖子内容
    @SerializedName("textContent")
    public String content;
    //点赞数
    @SerializedName("likeNum")
    public long zanCount;
    //评论条数
    @SerializedName("commentNum")
    public long commentCount;
    //发帖时间（时间戳）
    @SerializedName("createTime")
    public long time;
    //视频信息
    @SerializedName("korDynamicVideoEntity")
    public VideoBean video;
    //图片
    @SerializedName("img")
    public List<PicBean> listPic;
    //是否是问答
    @SerializedName("question")
    public int isQW;
    //用户头像地址
    @SerializedName("icon")
    public String icon;
    //最新评论
    @SerializedName("comment")
    public CommunityCommentBean commentLast;

    public long getCommentCount() {
        return commentCount;
    }

    /**
     * Null when the post JSON has no comment object, since Gson leaves absent fields at their
     * defaults.
     */
    public CommunityCommentBean getCommentLast() {
        return commentLast;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsQW() {
        return isQW;
    }

    public int getIsZan() {
        return isZan;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean; null when
     * no img array came in.
     */
    public List<PicBean> getListPic() {
        return listPic;
    }

    public String getNikeName() {
        return nikeName;
    }

    public int getTid() {
        return tid;
    }

    public long getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public VideoBean getVideo() {
        return video;
    }

    public long getZanCount() {
        return zanCount;
    }

    public String gettTitle() {
        return tTitle;
    }

    /**
     * True only for 1; 0, 2 or any other value reads as not followed.
     */
    public boolean isFollow() {
        return isFollow == 1;
    }

    /**
     * A post counts as a question only when the question key is exactly 1.
     */
    public boolean isQW() {
        return isQW == 1;
    }

    public boolean isZan() {
        return isZan == 1;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentLast(CommunityCommentBean commentLast) {
        this.commentLast = commentLast;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsQW(int isQW) {
        this.isQW = isQW;
    }

    /**
     * Sets only the flag; zanCount stays as it was and must be adjusted separately if the shown
     * count should change with it.
     */
    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public void setListPic(List<PicBean> listPic) {
        this.listPic = listPic;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public void setZanCount(long zanCount) {
        this.zanCount = zanCount;
    }

    public void settTitle(String tTitle) {
        this.tTitle = tTitle;
    }

    @Override
    public String toString() {
        // The nested video and pictures print through their own toString, which PicBean and
        // VideoBean do not override, so they show as class name and hash.
        return "CommunityBean{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", nikeName='" + nikeName + '\'' +
                ", tid=" + tid +
                ", tTitle='" + tTitle + '\'' +
                ", isFollow=" + isFollow +
                ", isZan=" + isZan +
                ", content='" + content + '\'' +
                ", zanCount=" + zanCount +
                ", commentCount=" + commentCount +
                ", time=" + time +
                ", video=" + video +
                ", listPic=" + listPic +
                ", isQW=" + isQW +
                ", icon='" + icon + '\'' +
                ", commentLast=" + commentLast +
                '}';
    }

    /**
     * Carries two size pairs from different keys. The string height and width are read as double
     * by getHeight and getWidth, and the int high and wide are returned as they are. Nothing here
     * keeps the two pairs consistent.
     */
    public static class PicBean implements Serializable {
        @SerializedName("height")
        public String height;
        @SerializedName("wide")
        public int wide;
        @SerializedName("did")
        public int dynamicId;
        @SerializedName("high")
        public int high;
        @SerializedName("id")
        public int id;
        @SerializedName("width")
        public String width;
        @SerializedName("img")
        public String imageUrl;
        //webp是否为gif
        public boolean isGif;

        public int getDynamicId() {
            return dynamicId;
        }

        /**
         * A text of 720 gives 720.0. Text that StringUtils.isNumber rejects gives 0 instead of an
         * exception, so callers must cope with a zero size.
         */
        public double getHeight() {
            if (!StringUtils.isNumber(height)) {
                return 0;
            }
            return Double.parseDouble(height);
        }

        public int getHigh() {
            return high;
        }

        public int getId() {
            return id;
        }

        /**
         * Takes the part after the last slash: a/b/c.jpg gives c.jpg, and a name with no slash
         * comes back whole. String.split drops trailing empty pieces, so a/b/ gives b, and a lone
         * / gives an empty array, which the length check turns into an empty string. A null or
         * empty URL also gives an empty string.
         */
        public String getImageName() {
            if (TextUtils.isEmpty(imageUrl)) {
                return "";
            }
            String[] ary = imageUrl.split("/");
            if (ary.length > 0) {
                return ary[ary.length - 1];
            } else {
                return "";
            }
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getWide() {
            return wide;
        }

        /**
         * Same parsing as getHeight: numeric text becomes a double, and anything isNumber rejects
         * becomes 0.
         */
        public double getWidth() {
            if (!StringUtils.isNumber(width)) {
                return 0;
            }
            return Double.parseDouble(width);
        }

        /**
         * The field has no SerializedName and is false until something sets it, for example
         * through setGif.
         */
        public boolean isGif() {
            return isGif;
        }

        public void setDynamicId(int dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setGif(boolean gif) {
            isGif = gif;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setHigh(int high) {
            this.high = high;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setWide(int wide) {
            this.wide = wide;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }


    /**
     * The size arrives as strings under the keys height and with. The second key is with, not
     * width, so a width key would be ignored; getWith parses the value.
     */
    public static class VideoBean implements Serializable {

        @SerializedName("id")
        public int id;
        @SerializedName("url")
        public String url;
        @SerializedName("height")
        public String height;
        @SerializedName("with")
        public String with;
        @SerializedName("dynamicId")
        public int dynamicId;
        /**
         * longTime and playNum are plain longs; no unit or range is enforced here.
         */
        @SerializedName("longTime")
        public long longTime;
        @SerializedName("playNum")
        public long playNum;

        public int getDynamicId() {
            return dynamicId;
        }

        public double getHeight() {
            if (!StringUtils.isNumber(height)) {
                return 0;
            }
            return Double.parseDouble(height);
        }

        public int getId() {
            return id;
        }

        public long getLongTime() {
            return longTime;
        }

        public long getPlayNum() {
            return playNum;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Parses with the same rule as getHeight: 1280 gives 1280.0, and non-numeric text gives 0.
         */
        public double getWith() {
            if (!StringUtils.isNumber(with)) {
                return 0;
            }
            return Double.parseDouble(with);
        }

        public void setDynamicId(int dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLongTime(long longTime) {
            this.longTime = longTime;
        }

        public void setPlayNum(long playNum) {
            this.playNum = playNum;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWith(String with) {
            this.with = with;
        }
    }

}
