package com.veldarex.client.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;

import com.veldarex.client.R;

/**
 * The players of the dialogue and scene screens, one per kind: 1 the background (its volume
 * lowered by setBgVolume while the user records or listens), 2 the voice (at the chosen speed),
 * 3 the effects. A new play of a kind replaces the one playing. bindAminView names the icon
 * that animates while the next voice plays (style 1 a line on the left, 2 a recording, 3 a line
 * on the right); it gets its picture back when the voice ends.
 */
public class SceneMediaManager {

    public static final String TAG = "SceneMediaManager";
    public static SceneMediaManager instance;

    public final SparseArray<MediaPlayer> players = new SparseArray<>();
    public final SparseArray<Float> volumes = new SparseArray<>();
    public float bgVolume = 1f;
    public float speed = 1f;
    public ImageView animView;
    public Drawable animViewPicture;
    public int animStyle;

    public static synchronized SceneMediaManager getInstance() {
        if (instance == null) {
            instance = new SceneMediaManager();
        }
        return instance;
    }

    public void bindAminView(ImageView view, int style) {
        stopAnim();
        animView = view;
        animStyle = style;
    }

    public void play(int type, String path, boolean loop, double volume) {
        stop(type);
        MediaPlayer player = new MediaPlayer();
        float v = (float) volume * (type == 1 ? bgVolume : 1f);
        try {
            player.setDataSource(path);
            player.setLooping(loop);
            player.setVolume(v, v);
            player.setOnPreparedListener(mp -> {
                if (type == 2 && speed != 1f) {
                    mp.setPlaybackParams(new PlaybackParams().setSpeed(speed));
                }
                mp.start();
                if (type == 2) {
                    startAnim();
                }
            });
            player.setOnCompletionListener(mp -> {
                if (!loop) {
                    stop(type);
                }
            });
            players.put(type, player);
            volumes.put(type, (float) volume);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "play " + path, e);
            player.release();
            players.remove(type);
        }
    }

    public void stop(int type) {
        MediaPlayer player = players.get(type);
        if (player != null) {
            players.remove(type);
            player.release();
            if (type == 2) {
                stopAnim();
            }
        }
    }

    public void setBgVolume(float volume) {
        bgVolume = volume;
        MediaPlayer bg = players.get(1);
        if (bg != null) {
            float v = volumes.get(1, 1f) * volume;
            bg.setVolume(v, v);
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void onPause() {
        for (int i = 0; i < players.size(); i++) {
            if (players.valueAt(i).isPlaying()) {
                players.valueAt(i).pause();
            }
        }
    }

    public void onResume() {
        MediaPlayer bg = players.get(1);
        if (bg != null) {
            bg.start();
        }
    }

    public void startAnim() {
        if (animView == null) {
            return;
        }
        animViewPicture = animView.getDrawable();
        animView.setImageResource(animStyle == 2 ? R.drawable.anim_scene_record_play_type2
                : animStyle == 3 ? R.drawable.anim_audio_play_woman : R.drawable.anim_audio_play_man);
        if (animView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) animView.getDrawable()).start();
        }
    }

    public void stopAnim() {
        if (animView != null && animViewPicture != null) {
            animView.setImageDrawable(animViewPicture);
        }
        animViewPicture = null;
    }
}
