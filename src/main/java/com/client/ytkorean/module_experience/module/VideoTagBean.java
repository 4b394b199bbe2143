package com.client.ytkorean.module_experience.module;

/**
 * One tag of a public-class video; the last one is drawn without a separator.
 */
public class VideoTagBean {

    public String tag;
    public boolean last;

    public VideoTagBean(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
