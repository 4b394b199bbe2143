package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's shared manager: one instance for the process, and the static
 * calls that pause, resume or release the playing player and leave window fullscreen.
 */
public class GSYVideoManager extends GSYVideoBaseManager {
    /** Id of the fullscreen copy of a player, added over an activity's content. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    private static GSYVideoManager videoManager;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = instance().listener();
        if (player != null) {
            player.onCompletion();
        }
    }

    public static void onPause() {
        GSYBaseVideoPlayer player = instance().listener();
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume(boolean seek) {
        GSYBaseVideoPlayer player = instance().listener();
        if (player != null) {
            player.onVideoResume(seek);
        }
    }

    /** Closes the fullscreen copy shown in the context's activity; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        View full = activity == null ? null : activity.findViewById(FULLSCREEN_ID);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).onBackFullscreen();
            return true;
        }
        return false;
    }
}
