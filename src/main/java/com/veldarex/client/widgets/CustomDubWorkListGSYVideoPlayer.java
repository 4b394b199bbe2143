package com.veldarex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veldarex.client.R;

/**
 * The works feed's player, one per page: the video with a back button over it.
 */
public class CustomDubWorkListGSYVideoPlayer extends StandardGSYVideoPlayer {

    public CustomDubWorkListGSYVideoPlayer(Context context) {
        super(context);
    }

    public CustomDubWorkListGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomDubWorkListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dub_video_player;
    }
}
