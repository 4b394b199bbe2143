/*
 * Applies a common setup to GSY players. Both methods turn off debug logging, select the Exo
 * player and cache managers, and set accurate seek on the shared GSYVideoManager before adjusting
 * the given player's controls. configureNormalPlayer uses show type 0, binds the back button to
 * finishing the activity and locks fullscreen. configureStandardPlayer takes the show type from
 * showBottom, mutes the manager when showSocial is true and leaves fullscreen unlocked.
 */
package com.client.ytkorean.library_base.widgets;

import android.app.Activity;
import android.content.Context;

import com.client.ytkorean.library_base.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

public class NormalVideoInitHelper {

    public void configureNormalPlayer(NormalGSYVideoPlayer player, Activity activity) {
        Debuger.disable();
        GSYVideoType.setShowType(0);
        IjkPlayerManager.setLogLevel(8);
        // These factory setters are static, so they affect other players as well, not only the one
        // passed in.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        List<VideoOptionModel> list = new ArrayList<>();
        VideoOptionModel videoOptionModel =  new VideoOptionModel(4, "enable-accurate-seek", 1);
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);
        player.setShowPauseCover(true);
        player.setEnlargeImageRes(R.drawable.max_190805);
        player.setShrinkImageRes(R.drawable.min_190805);
        player.setDismissControlTime(2000);
        player.findViewById(R.id.back).setOnClickListener(v -> activity.finish());
        // NormalGSYVideoPlayer.init also sets this button's listener inside a posted task;
        // whichever assignment runs later is the one kept.
        player.getFullscreenButton().setOnClickListener(v -> player.startWindowFullscreen(activity, true, true));
        player.setIsTouchWiget(false);
        player.setRotateViewAuto(false);
        player.setLockLand(true);
        player.setAutoFullWithSize(true);
        player.setShowFullAnimation(false);
        //系统话框的时候或者其他情况的时候，是否需要需要锁屏
        player.setNeedLockFull(true);

    }

    public void configureStandardPlayer(StandardGSYVideoPlayer player, Context context,boolean  showSocial,int showBottom) {
        Debuger.disable();
        // showBottom is passed straight through as the GSY show type.
        GSYVideoType.setShowType(showBottom);
        IjkPlayerManager.setLogLevel(8);
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        List<VideoOptionModel> list = new ArrayList<>();
        VideoOptionModel videoOptionModel =  new VideoOptionModel(4, "enable-accurate-seek", 1);
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);
        // The social flag is set only when it is true and the player is a SoicalGSYVideoPlayer.
        if (showSocial && player instanceof SoicalGSYVideoPlayer){
            ((SoicalGSYVideoPlayer)player).setShowSocial(showSocial);
        }
        // Follows showSocial both ways: true mutes the shared manager and false unmutes it.
        GSYVideoManager.instance().setNeedMute(showSocial);
        player.setShowPauseCover(true);
        player.setEnlargeImageRes(R.drawable.max_190805);
        player.setShrinkImageRes(R.drawable.min_190805);
        player.setDismissControlTime(2000);
        player.getFullscreenButton().setOnClickListener(v -> player.startWindowFullscreen(context, true, true));
        player.setIsTouchWiget(false);
        player.setRotateViewAuto(false);
        player.setLockLand(true);
        player.setAutoFullWithSize(true);
        player.setShowFullAnimation(false);
        //系统话框的时候或者其他情况的时候，是否需要需要锁屏
        player.setNeedLockFull(false);
    }
}
