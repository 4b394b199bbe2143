package com.veldarex.client.event;

import com.veldarex.client.module.community.VideoBean;

/**
 * A post with a video is to be published: the video file, the text, the topic (-1 for none), the
 * question flag and the video's size and length. The community tab uploads it and publishes.
 */
public class UploadVideoEvent {

    public String path;
    public String content;
    public int topicId;
    public int isQW;
    public VideoBean videoBean;

    public UploadVideoEvent(String path, String content, int topicId, int isQW, VideoBean videoBean) {
        this.path = path;
        this.content = content;
        this.topicId = topicId;
        this.isQW = isQW;
        this.videoBean = videoBean;
    }

    public String getPath() {
        return path;
    }

    public String getContent() {
        return content;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getIsQW() {
        return isQW;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }
}
