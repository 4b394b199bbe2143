package com.shuyu.gsyvideoplayer.cache;

/**
 * Stand-in for GSYVideoPlayer's video cache type, which CacheFactory is given.
 */
public interface ICacheManager {
}
