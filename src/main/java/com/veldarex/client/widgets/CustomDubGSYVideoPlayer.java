package com.veldarex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veldarex.client.R;

/**
 * The dubbing screens' player: a back button over the video, its own CustomManager (by getKey),
 * and controls that stay hidden while a line is being recorded (setEnableShowUi(false)).
 */
public class CustomDubGSYVideoPlayer extends StandardGSYVideoPlayer {

    public boolean enableShowUi = true;

    public CustomDubGSYVideoPlayer(Context context) {
        super(context);
    }

    public CustomDubGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomDubGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dub_video_player;
    }

    /** The key of this player's CustomManager. */
    public String getKey() {
        return getClass().getSimpleName() + mPlayPosition + mPlayTag;
    }

    public void setEnableShowUi(boolean enableShowUi) {
        this.enableShowUi = enableShowUi;
        if (!enableShowUi) {
            showControls(false);
        }
    }

    @Override
    protected void showControls(boolean show) {
        super.showControls(show && enableShowUi);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        CustomManager.getCustomManager(getKey()).onPrepared();
    }
}
