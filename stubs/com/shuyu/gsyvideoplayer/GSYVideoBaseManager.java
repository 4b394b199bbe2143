package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.List;

/**
 * Stand-in for GSYVideoPlayer's player manager (a video engine that this host does not have): it
 * keeps the shared settings and the one player that is playing, and passes seek and start to it.
 */
public abstract class GSYVideoBaseManager {
    protected List<VideoOptionModel> optionModelList;
    protected float speed = 1f;
    protected boolean needMute;
    protected GSYBaseVideoPlayer listener;

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYBaseVideoPlayer listener) {
        this.listener = listener;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public void setSpeed(float speed, boolean soundTouch) {
        this.speed = speed;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /** The playing video's length in ms; 0 while it is unknown (always, without an engine). */
    public long getDuration() {
        return listener != null ? listener.getDuration() : 0;
    }

    public void seekTo(long time) {
        if (listener != null) {
            listener.seekTo(time);
        }
    }

    public void start() {
        if (listener != null) {
            listener.onVideoResume();
        }
    }
}
