package io.dcloud.media.video.ijkplayer.media;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the uni-app video component's inner player view: its activity, its video view
 * (mVideoView), fullscreen state and the play/controls calls the course-video overlay makes.
 */
public class IjkPlayerView extends FrameLayout {
    private Activity mAttachActivity;
    private IjkVideoView mVideoView;
    private boolean mFullscreen;
    private boolean mControlsShown = true;

    public IjkPlayerView(Context context, int durationMs) {
        super(context);
        if (context instanceof Activity) {
            mAttachActivity = (Activity) context;
        }
        mVideoView = new IjkVideoView(context, durationMs);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public IjkVideoView getVideoView() {
        return mVideoView;
    }

    public boolean isFullscreen() {
        return mFullscreen;
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public void start() {
        mVideoView.start();
    }

    public void setControls(boolean show) {
        mControlsShown = show;
    }
}
