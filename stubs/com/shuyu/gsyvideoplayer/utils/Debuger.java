package com.shuyu.gsyvideoplayer.utils;

/**
 * Stand-in for GSYVideoPlayer's log switch; the stand-in player writes no log to switch off.
 */
public class Debuger {

    public static void disable() {
    }
}
