/*
 * Gathers the parts of a draft post in one Serializable object, each with a plain getter and
 * setter and no checks between them. Pictures sit in two lists, iData of ImageItem and mData of
 * PhotoInfo, which are set separately, so nothing here keeps them the same length or order.
 */
package com.veldarex.client.module.community;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * A post being written, kept as a draft: its text, pictures (as shown and as picked), video with
 * its compressed file, the question flag and the topic.
 */
public class DynamicPublishBean implements Serializable {

    public String content;
    public List<ImageItem> iData;
    public List<PhotoInfo> mData;
    public VideoBean videoBean;
    /**
     * The path of the compressed copy is held next to videoBean rather than inside it, so setting
     * one leaves the other as it was.
     */
    public String outPutFile;
    /**
     * This is a plain int, so a fresh draft has 0 here until setIsQW is called.
     */
    public int isQW;
    public CommunityTopicBean topic;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ImageItem> getiData() {
        return iData;
    }

    public void setiData(List<ImageItem> iData) {
        this.iData = iData;
    }

    public List<PhotoInfo> getmData() {
        return mData;
    }

    public void setmData(List<PhotoInfo> mData) {
        this.mData = mData;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public String getOutPutFile() {
        return outPutFile;
    }

    public void setOutPutFile(String outPutFile) {
        this.outPutFile = outPutFile;
    }

    public int getIsQW() {
        return isQW;
    }

    public void setIsQW(int isQW) {
        this.isQW = isQW;
    }

    public CommunityTopicBean getTopic() {
        return topic;
    }

    public void setTopic(CommunityTopicBean topic) {
        this.topic = topic;
    }
}
