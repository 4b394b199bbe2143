package com.veldarex.client.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.widget.ImageView;

import com.client.ytkorean.library_base.utils.LogUtil;
import com.veldarex.client.R;

import java.io.IOException;

/**
 * Sound of the scene and dialogue pages: a background track (channel 1) under the voices
 * (channel 2, a line or a recording). A voice plays at the chosen speed and animates the view
 * bound to it (bindAminView) while it sounds. Pausing the page pauses both.
 */
public class SceneMediaManager {

    public static final int CHANNEL_BACKGROUND = 1;
    public static final int CHANNEL_VOICE = 2;

    private static final SceneMediaManager INSTANCE = new SceneMediaManager();

    private MediaPlayer bgPlayer;
    private MediaPlayer voicePlayer;
    private float bgVolume = 1f;
    private float speed = 1f;
    private ImageView animView;
    private int animType;

    public static SceneMediaManager getInstance() {
        return INSTANCE;
    }

    /**
     * The view that shows the next voice playing: type 1 a man's voice, 2 a recording, 3 a
     * woman's voice.
     */
    public void bindAminView(ImageView view, int type) {
        stopAnim();
        animView = view;
        animType = type;
    }

    /** Plays path on the channel, from the start, at volume (0..1). */
    public void play(int channel, String path, boolean loop, double volume) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
        } catch (IOException | IllegalArgumentException e) {
            LogUtil.e("SceneMediaManager", "can't play " + path + ": " + e.getMessage());
            player.release();
            return;
        }
        player.setLooping(loop);
        if (channel == CHANNEL_BACKGROUND) {
            release(bgPlayer);
            bgPlayer = player;
            player.setVolume(bgVolume, bgVolume);
            player.setOnPreparedListener(MediaPlayer::start);
        } else {
            release(voicePlayer);
            stopAnim();
            voicePlayer = player;
            player.setVolume((float) volume, (float) volume);
            player.setOnPreparedListener(p -> {
                applySpeed(p);
                p.start();
                startAnim();
            });
            player.setOnCompletionListener(p -> stopAnim());
        }
        player.prepareAsync();
    }

    /** Volume of the background track (0..1), e.g. lowered while the user records. */
    public void setBgVolume(float volume) {
        bgVolume = volume;
        if (bgPlayer != null) bgPlayer.setVolume(volume, volume);
    }

    /** Speed of the voices, e.g. 0.8 or 1.2. */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (voicePlayer != null && voicePlayer.isPlaying()) applySpeed(voicePlayer);
    }

    public void onPause() {
        if (bgPlayer != null && bgPlayer.isPlaying()) bgPlayer.pause();
        if (voicePlayer != null && voicePlayer.isPlaying()) {
            voicePlayer.pause();
            stopAnim();
        }
    }

    public void onResume() {
        if (bgPlayer != null) bgPlayer.start();
    }

    private void applySpeed(MediaPlayer player) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    private void startAnim() {
        if (animView == null) return;
        animView.setImageResource(animType == 1 ? R.drawable.anim_audio_play_man
                : animType == 3 ? R.drawable.anim_audio_play_woman : R.drawable.anim_scene_record_play_type2);
        Drawable drawable = animView.getDrawable();
        if (drawable instanceof AnimationDrawable) ((AnimationDrawable) drawable).start();
    }

    private void stopAnim() {
        if (animView != null && animView.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) animView.getDrawable();
            anim.stop();
            anim.selectDrawable(0);
        }
    }

    private static void release(MediaPlayer player) {
        if (player != null) player.release();
    }
}
