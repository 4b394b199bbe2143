/*
 * Models one community topic as parsed by Gson. The counters from the talk, browseNum, hot and
 * partakeNum keys arrive as strings. Their setters store the string, and their getters parse it to
 * long on every call, giving 0 when StringUtils.isNumber rejects it. Pin and subscription states
 * are ints read as true only when equal to 1. num and number are separate ints from different
 * keys.
 */
package com.veldarex.client.module.community;

import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommunityTopicBean implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String name; //话题名
    /**
     * Filled from topicNum; the separate number field comes from the number key, so the two can
     * differ.
     */
    @SerializedName("topicNum")
    public int num; //话题下帖子数量
    @SerializedName("label")
    public int tag;   //标签
    @SerializedName("titleSynopsis")
    public String titleSynopsis;

    @SerializedName("isTop")
    public int isTop; //是否置顶 1 置顶
    @SerializedName("talk")
    public String discussCount; //讨论数量
    @SerializedName("browseNum")
    public String browseNum; //浏览数量
    @SerializedName("hot")
    public String hotCount; //热度值
    @SerializedName("partakeNum")
    public String partakeNum;//参与人数
    @SerializedName("coverUrl")
    public String coverUrl;//话题头部封面
    @SerializedName("topText")
    public String topStr;//话题介绍 文案

    @SerializedName("number")
    public int number;

    @SerializedName("subscribe")
    public int isSubscribe;

    /**
     * Text 1200 gives 1200; text that StringUtils.isNumber rejects gives 0 instead of an
     * exception.
     */
    public long getBrowseNum() {
        if (!StringUtils.isNumber(browseNum)){
            return 0;
        }
        return Long.parseLong(browseNum);
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Parses the string from the talk key the same way, giving 0 when it is not numeric.
     */
    public long getDiscussCount() {
        if (!StringUtils.isNumber(discussCount)){
            return 0;
        }
        return Long.parseLong(discussCount);
    }

    /**
     * Parses the string from the hot key, giving 0 when it is not numeric.
     */
    public long getHotCount() {
        if (!StringUtils.isNumber(hotCount)){
            return 0;
        }
        return Long.parseLong(hotCount);
    }

    public int getId() {
        return id;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Parses the partakeNum string, giving 0 when it is not numeric.
     */
    public long getPartakeNum() {
        if (!StringUtils.isNumber(partakeNum)){
            return 0;
        }
        return Long.parseLong(partakeNum);
    }

    public int getTag() {
        return tag;
    }

    public String getTitleSynopsis() {
        return titleSynopsis;
    }

    public String getTopStr() {
        return topStr;
    }

    /**
     * Only 1 means subscribed; getIsSubscribe gives the raw int.
     */
    public boolean isSubscribe() {
        return isSubscribe == 1;
    }

    /**
     * Only 1 means pinned; any other value, including 2, gives false.
     */
    public boolean isTop() {
        return isTop == 1;
    }

    /**
     * Takes the raw string, so a non-numeric value is stored as is and later read as 0 by
     * getBrowseNum.
     */
    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDiscussCount(String discussCount) {
        this.discussCount = discussCount;
    }

    public void setHotCount(String hotCount) {
        this.hotCount = hotCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPartakeNum(String partakeNum) {
        this.partakeNum = partakeNum;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTitleSynopsis(String titleSynopsis) {
        this.titleSynopsis = titleSynopsis;
    }

    public void setTopStr(String topStr) {
        this.topStr = topStr;
    }
}
