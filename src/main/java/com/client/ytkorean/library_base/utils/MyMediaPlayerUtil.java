/*
 * Plays audio from URLs, paths or asset descriptors through one static MediaPlayer shared by every
 * method. Each play method creates the player if it does not exist, resets it to drop the previous
 * source and sets the new one. It then either prepares synchronously and starts at once, or
 * prepares asynchronously and starts from a prepared callback. The speed variants apply playback
 * speed only on API 23 and later, and the Context variants switch the speakerphone according to
 * headset state. stopPlayAudio halts playback but keeps the player, while clearPlayer releases it
 * so that the next play call builds a new one.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;

import java.io.IOException;

public class MyMediaPlayerUtil {


    /**
     * Shared by all static and instance methods, so a second play call replaces the first call's
     * source, listeners and playback.
     */
    public static MediaPlayer mediaPlayer;
    public static MyMediaPlayerUtil mSingleton;

    /**
     * Double-checked creation of the wrapper object. The wrapper is only needed to reach the two
     * instance methods, because the player itself is static.
     */
    public static MyMediaPlayerUtil getInstance() {
        if (mSingleton == null) {
            synchronized (MyMediaPlayerUtil.class) {
                if (mSingleton == null) {
                    mSingleton = new MyMediaPlayerUtil();
                }
            }
        }
        return mSingleton;
    }

    /**
     * Creates the player on first use, or again after clearPlayer has set the field back to null.
     */
    public static MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    public static void stopPlayAudio() {
        if (mediaPlayer != null){
            try {
                // Any exception is swallowed; for example, isPlaying throws IllegalStateException
                // on a player that has been released. A stopped player becomes usable again
                // because the next play call resets it.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * 播放
     */
    public void PlayAudioTest(final MvpBaseActivity activity, String Url, MediaPlayer.OnCompletionListener completionListener) {
        // getMediaPlayer assigns the static field itself, so its return value is not needed here.
        if (mediaPlayer == null) {
            getMediaPlayer();
        }
        // reset puts the player back into the Idle state, the only state in which setDataSource is
        // accepted, whatever the previous call left behind.
        mediaPlayer.reset();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(Url);
            // prepareAsync returns at once; playback starts later, in the prepared callback
            // registered below.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(completionListener);
        } catch (IOException e) {
            // Failures reach the user through the activity's message, with the exception's cause
            // appended.
            activity.showMessage("播放失败1"+e.getCause());
            e.printStackTrace();
        } catch (Exception e) {
            activity.showMessage("播放失败2"+e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * 播放
     */
    public static void PlayAudio(String Url, MediaPlayer.OnCompletionListener completionListener) {
        if (mediaPlayer == null) {
            getMediaPlayer();
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(Url);
            // prepare blocks the calling thread until the source is ready, which for a network URL
            // includes buffering; start then runs right away.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(completionListener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步准备并按指定速度播放
     */
    public static void PlayAudioAsync(String Url, float speed, MediaPlayer.OnPreparedListener preparedListener, MediaPlayer.OnCompletionListener completionListener) {
        if (mediaPlayer == null) {
            getMediaPlayer();
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(Url);
            // This method never calls start. The caller's preparedListener decides when playback
            // begins.
            mediaPlayer.prepareAsync();
            // setPlaybackParams exists only from API 23, so older devices play at normal speed.
            // Any exception it raises here falls into the general catch below and is only printed.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            }
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除播放器
     */
    public static void clearPlayer() {
        // release frees the native player. Setting the field to null makes the next play call
        // create a fresh player instead of touching the released one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 播放
     */
    public static void PlayAudio(String Url, float speed, MediaPlayer.OnCompletionListener completionListener) {
        if (mediaPlayer == null) {
            getMediaPlayer();
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(Url);
            mediaPlayer.prepare();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            }
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(completionListener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放
     */
    public static void PlayAudio(String Url, MediaPlayer.OnPreparedListener preparedListener, MediaPlayer.OnCompletionListener completionListener) {
        if (mediaPlayer == null) {
            getMediaPlayer();
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(Url);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 播放mp3
     */
    public static void PlayAudioMusic(String Url, float speed, MediaPlayer.OnCompletionListener completionListener) {
        if (mediaPlayer == null) {
            getMediaPlayer();
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(Url);
            mediaPlayer.prepare();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            }
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(completionListener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放mp3
     */
    public static void PlayAudioMusic(String Url, float speed, MediaPlayer.OnCompletionListener completionListener, Context con) {
        if (mediaPlayer == null) {
            getMediaPlayer();
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(Url);
            mediaPlayer.prepare();
            // When Bluetooth A2DP or a wired headset is active, the speakerphone is turned off so
            // sound stays on the headset; otherwise it is forced on.
            AudioManager audioManager = (AudioManager) con.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.isBluetoothA2dpOn() || audioManager.isWiredHeadsetOn()) {
                audioManager.setSpeakerphoneOn(false);
            } else {
                audioManager.setSpeakerphoneOn(true);
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            }
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(completionListener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放mp3
     */
    public static void PlayAudioMusic(String Url, MediaPlayer.OnCompletionListener completionListener, Context con) {
        if (mediaPlayer == null) {
            getMediaPlayer();
        }
        // A null or empty URL returns before reset, so whatever the player was already playing
        // continues unchanged.
        if (TextUtils.isEmpty(Url)) return;
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(Url);
            mediaPlayer.prepareAsync();
            AudioManager audioManager = (AudioManager) con.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.isBluetoothA2dpOn() || audioManager.isWiredHeadsetOn()) {
                audioManager.setSpeakerphoneOn(false);
            } else {
                audioManager.setSpeakerphoneOn(true);
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // mp is the same shared player that the callback reports as ready.
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(completionListener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Instance method, so it is reached through getInstance().
     */
    public void PlayAudio(AssetFileDescriptor assetFileDescriptor, MediaPlayer.OnCompletionListener completionListener) {
        if (mediaPlayer == null) {
            getMediaPlayer();
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Passing the offset and length makes the player read only this asset's slice of the
            // file that holds it. The descriptor is never closed here, so it stays with the
            // caller.
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength());
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(completionListener);
        } catch (IOException e) {
            e.printStackTrace();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
