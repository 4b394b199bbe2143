package com.shuyu.gsyvideoplayer.player;

/**
 * Stand-in for GSYVideoPlayer's choice of engine; the stand-in has none, so the choice is only
 * kept.
 */
public class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager;

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }
}
