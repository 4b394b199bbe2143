/*
 * Holds a list of window entries parsed from JSON by Gson, with the list under the key data and
 * each entry held as a DataBean of display and jump settings. The outer class adds only that list
 * to what BaseData carries. Every field is public and also has a getter and setter, so reads and
 * writes through either path reach the same storage. No method here does more than a plain get or
 * set.
 */
package com.veldarex.client.module.main;

import com.client.ytkorean.library_base.module.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * data stays null when the JSON has no data key, so callers must check it before iterating.
 */
public class GetWindowBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry. Numeric fields are ints, so a missing key leaves 0, and a missing string key
     * leaves null, except for extendString.
     */
    public static class DataBean {

        public int browse;
        public String imageUrl;
        @SerializedName("jumpType")
        public int jumpType;
        public String jumpUrl;
        public int number;
        public int postId;
        public int prizeOpen;
        public int residenceTime;
        public int type;
        public String winWeixin;
        public int windowTime;
        /**
         * Starts as an empty string, and DataBean has a no-argument constructor, so an absent key
         * keeps "" instead of null. An explicit JSON null still replaces it.
         */
        @SerializedName("extendString")
        public String extendString = "";
        @SerializedName("htmlId")
        public int htmlId;
        public int id;

        /**
         * bottomText has no annotation, so its JSON key follows the field name and would change if
         * the field were renamed.
         */
        public String bottomText;

        public String getBottomText() {
            return bottomText;
        }

        public void setBottomText(String bottomText) {
            this.bottomText = bottomText;
        }
        /**
         * This field is declared among the accessors but is parsed like the others, under the key
         * miniprogramPath.
         */
        @SerializedName("miniprogramPath")
        public String miniprogramPath;

        public int getBrowse() {
            return browse;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public String getExtendString() {
            return extendString;
        }

        public void setExtendString(String extendString) {
            this.extendString = extendString;
        }

        public int getHtmlId() {
            return htmlId;
        }

        public void setHtmlId(int htmlId) {
            this.htmlId = htmlId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getPostId() {
            return postId;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public int getPrizeOpen() {
            return prizeOpen;
        }

        public void setPrizeOpen(int prizeOpen) {
            this.prizeOpen = prizeOpen;
        }

        public int getResidenceTime() {
            return residenceTime;
        }

        public void setResidenceTime(int residenceTime) {
            this.residenceTime = residenceTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getWinWeixin() {
            return winWeixin;
        }

        public void setWinWeixin(String winWeixin) {
            this.winWeixin = winWeixin;
        }

        public int getWindowTime() {
            return windowTime;
        }

        public void setWindowTime(int windowTime) {
            this.windowTime = windowTime;
        }


    }
}
