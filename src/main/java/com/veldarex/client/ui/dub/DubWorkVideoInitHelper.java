/*
 * Configures a dub work list video player. It sets the same library-wide player options as
 * DubVideoInitHelper, styles the player, loads its cover and sets its source. Unlike that helper,
 * it keeps no reference to the player or the activity, creates no orientation helper and sets no
 * play tag or position. Pause, back and release are therefore left to the caller, and the playback
 * speed comes from saved preferences.
 */
package com.veldarex.client.ui.dub;

import android.app.Activity;
import android.widget.ImageView;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.veldarex.client.R;
import com.veldarex.client.widgets.CustomDubWorkListGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

public class DubWorkVideoInitHelper {

    public DubWorkVideoInitHelper() {
    }

    public void setupPlayer(CustomDubWorkListGSYVideoPlayer player, Activity activity, String videoUrl, String thumbUrl) {
        // 播放器log关闭
        Debuger.disable();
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

        // The cover is a new center-cropped ImageView, and thumbUrl is loaded into it after it is
        // attached to the player.
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //设置封面图
        player.setThumbImageView(imageView);
        //加载封面图
        ImageLoader.getInstance().loadImage((ImageView) player.getThumbImageView(), thumbUrl);
        //设置全屏按键功能
        player.getFullscreenButton().setOnClickListener(view -> {
            // 横屏
            player.startWindowFullscreen(activity, true, true);
        });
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
        // 使用保存的播放倍速
        player.setSpeed((Float) SharedPreferenceUtil.get(activity, "DUB_VIDEO_SPEED", 1.0f), true);
        // With a null videoUrl the player is configured but gets no source.
        if (videoUrl != null) {
            player.setUp(videoUrl, true, "");
        }
    }



}
