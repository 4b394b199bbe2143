package com.client.ytkorean.library_base.widgets.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * An inline video player; one plays at a time (the one last started), and a screen that hides
 * or closes stops it with releaseAllVideos.
 */
public class Jzvd extends FrameLayout {
    static Jzvd current;
    public final VideoView video;

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void play(String url) {
        releaseAllVideos();
        current = this;
        video.setVideoPath(url);
        video.start();
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.video.stopPlayback();
            current = null;
        }
    }
}
