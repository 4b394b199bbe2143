package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

/**
 * Stand-in for GSYVideoPlayer's ExoPlayer cache, named when the cache is chosen.
 */
public class ExoPlayerCacheManager implements ICacheManager {
}
