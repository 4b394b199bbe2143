package com.shuyu.gsyvideoplayer.model;

/**
 * Stand-in for GSYVideoPlayer's engine option (category, name, value), kept by the manager.
 */
public class VideoOptionModel {
    private final int category;
    private final String name;
    private final Object value;

    public VideoOptionModel(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }

    public VideoOptionModel(int category, String name, String value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }
}
