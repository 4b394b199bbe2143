package com.shuyu.gsyvideoplayer.player;

/**
 * Stand-in for GSYVideoPlayer's engine type, which PlayerFactory is given.
 */
public interface IPlayerManager {
}
