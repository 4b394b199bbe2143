package io.dcloud.media.video.ijkplayer;

import android.content.Context;
import android.widget.FrameLayout;

import io.dcloud.media.video.ijkplayer.media.IjkPlayerView;

/**
 * Stand-in for the uni-app video component's view (a renderer in the host): it holds its inner
 * player view in mPlayerView and the page's src in mUrl, where the course-video overlay looks for
 * them. It decodes nothing; the page gives the video's length.
 */
public class VideoPlayerView extends FrameLayout {
    private IjkPlayerView mPlayerView;
    private String mUrl;

    public VideoPlayerView(Context context, String url, int durationMs) {
        super(context);
        mUrl = url;
        mPlayerView = new IjkPlayerView(context, durationMs);
        addView(mPlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void playbackRate(String rate) {
        mPlayerView.getVideoView().setSpeed(Float.parseFloat(rate));
    }
}
