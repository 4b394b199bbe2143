package com.client.ytkorean.library_base.event;

/**
 * A video's play progress (percent) at a list position.
 */
public class VideoProgressEvent {

    public int progress;
    public int position;

    public VideoProgressEvent(int progress, int position) {
        this.progress = progress;
        this.position = position;
    }

    public int getProgress() {
        return progress;
    }

    public int getPosition() {
        return position;
    }
}
