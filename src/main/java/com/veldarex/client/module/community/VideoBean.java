package com.veldarex.client.module.community;

import com.client.ytkorean.library_base.utils.StringUtils;

import java.io.Serializable;

/**
 * The video chosen for a new post: its file, size as the metadata gives it, length in ms and
 * file size text.
 */
public class VideoBean implements Serializable {

    public String url;
    public String width;
    public String height;
    public long duration;
    public String fileSize;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 0 when the metadata gave no number.
     */
    public int getWidth() {
        return StringUtils.isNumber(width) ? (int) Double.parseDouble(width) : 0;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public int getHeight() {
        return StringUtils.isNumber(height) ? (int) Double.parseDouble(height) : 0;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
