package com.veldarex.client.widgets;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.HashMap;
import java.util.Map;

/**
 * One player manager per player key (see CustomDubGSYVideoPlayer.getKey), so the dubbing screens
 * mute or hear when their own player is prepared without touching the shared manager's settings.
 */
public class CustomManager extends GSYVideoBaseManager {

    public interface OnPreparedListener {
        void onPrepared(CustomManager manager);
    }

    private static final Map<String, CustomManager> managers = new HashMap<>();

    private OnPreparedListener onPreparedListener;

    public static synchronized CustomManager getCustomManager(String key) {
        CustomManager manager = managers.get(key);
        if (manager == null) {
            manager = new CustomManager();
            managers.put(key, manager);
        }
        return manager;
    }

    /**
     * Closes the fullscreen copy of the key's player; false when it was not fullscreen.
     */
    public static boolean backFromFullscreen(Activity activity, String key) {
        return managers.containsKey(key) && GSYVideoManager.backFromWindowFull(activity);
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    /** Told by the key's player once its video is prepared. */
    public void onPrepared() {
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
    }
}
