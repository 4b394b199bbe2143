package io.dcloud.media.video.ijkplayer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the uni-app video component's view (a renderer in the host): it holds its inner
 * player view in mPlayerView, where the course-video overlay looks for it.
 */
public class VideoPlayerView extends FrameLayout {
    private Object mPlayerView;

    public VideoPlayerView(Context context) {
        super(context);
    }
}
