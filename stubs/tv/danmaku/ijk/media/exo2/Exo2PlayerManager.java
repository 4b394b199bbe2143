package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/**
 * Stand-in for GSYVideoPlayer's ExoPlayer engine, named when the engine is chosen.
 */
public class Exo2PlayerManager implements IPlayerManager {
}
