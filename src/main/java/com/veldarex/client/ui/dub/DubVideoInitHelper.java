/*
 * Configures a dub video player for an activity and keeps the player, its activity and an
 * orientation helper, so the owner can later forward pause, back and release calls. setupPlayer
 * must run first; until then the fields are null, and the other methods either do nothing or
 * return false. The player factory, cache manager, option list and log settings it changes are
 * held statically or in the library's singleton, so they also reach other players in the process.
 */
package com.veldarex.client.ui.dub;

import android.app.Activity;
import android.widget.ImageView;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.veldarex.client.R;
import com.veldarex.client.widgets.CustomDubGSYVideoPlayer;
import com.veldarex.client.widgets.CustomManager;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

public class DubVideoInitHelper {

    public OrientationUtils orientationUtils;
    public CustomDubGSYVideoPlayer player;
    public Activity activity;

    public DubVideoInitHelper() {
    }

    /**
     * A null videoUrl leaves the player styled and wired but without a source. thumbUrl is loaded
     * into a new center-cropped cover view.
     */
    public void setupPlayer( CustomDubGSYVideoPlayer player, Activity activity, String videoUrl, String thumbUrl ) {
        this.player = player;
        this.activity = activity;
        // 播放器log关闭
        Debuger.disable();
        // 默认显示比例
        GSYVideoType.setShowType(0);
        IjkPlayerManager.setLogLevel(8);
        //增加ExoPlayer切换系统
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        // 精确 seek
        VideoOptionModel videoOptionModel = new VideoOptionModel(4, "enable-accurate-seek", 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);
        // 暂停时显示封面
        player.setShowPauseCover(true);
        player.setEnlargeImageRes(R.drawable.max_190805);       //全屏按钮图标
        player.setShrinkImageRes(R.drawable.min_190805);        //退出全屏按钮图标
        player.setDismissControlTime(2000);//底部控制面板显示时间
        // 返回按钮
        player.findViewById(R.id.back).setOnClickListener(view -> activity.finish());
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //设置封面图
        player.setThumbImageView(imageView);
        //加载封面图
        ImageLoader.getInstance().loadImage((ImageView) player.getThumbImageView(), thumbUrl);
        // Built after the player is configured, from the same activity and player that
        // onBackPressed later uses.
        orientationUtils = new OrientationUtils(activity, player);
        orientationUtils.setIsPause(true);
        //设置全屏按键功能
        player.getFullscreenButton().setOnClickListener(view -> {
            // 横屏
            player.startWindowFullscreen(activity, true, true);
        });
        player.setPlayTag(activity.getClass().getSimpleName());
        // The cast keeps only the low 32 bits of the current time in milliseconds, so the value
        // can be negative. It gives players set up at different moments different positions under
        // the same tag.
        player.setPlayPosition((int) System.currentTimeMillis());
        // 是否可以滑动调整
        player.setIsTouchWiget(false);
        // 旋转
        player.setRotateViewAuto(false);
        player.setLockLand(true);
        // 根据视频尺寸自动选择全屏方向
        player.setAutoFullWithSize(true);
        // 关闭全屏动画
        player.setShowFullAnimation(false);
        // 全屏时不需要锁屏按钮
        player.setNeedLockFull(false);
        player.setSpeed(1.0f, true);
        if (videoUrl != null) {
            player.setUp(videoUrl, true, "");
        }

    }

    /**
     * Releases the orientation listener and the player; before setupPlayer has run, both are null
     * and nothing happens.
     */
    public void release() {
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (player != null)
            player.release();
    }

    public void onPause() {
        if (player != null)
            player.onVideoPause();
    }

    /**
     * First returns the player to portrait, then reports whether CustomManager handled leaving
     * fullscreen for this player's key. It returns false when no player is set, so the caller
     * handles back in the normal way.
     */
    public boolean onBackPressed() {
        if (orientationUtils != null)
            orientationUtils.backToProtVideo();
        return player != null && CustomManager.backFromFullscreen(activity, player.getKey());
    }
}
