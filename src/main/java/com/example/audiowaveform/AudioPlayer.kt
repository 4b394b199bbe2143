package com.example.audiowaveform

import android.media.MediaPlayer

/**
 * Plays one file with MediaPlayer and reports buffering, start, end and errors to the callback.
 */
class AudioPlayer {
    private var callback: AudioPlaybackCallback? = null
    private var player: MediaPlayer? = null

    fun setCallback(callback: AudioPlaybackCallback) {
        this.callback = callback
    }

    fun play(audioPath: String) {
        val player = MediaPlayer()
        this.player = player
        player.setOnPreparedListener {
            it.start()
            callback?.onPlaybackStarted()
        }
        player.setOnCompletionListener {
            it.release()
            callback?.onPlaybackStopped()
        }
        player.setOnErrorListener { mp, what, extra ->
            mp.release()
            callback?.onPlaybackError("播放出错 " + what + "/" + extra)
            true
        }
        try {
            player.setDataSource(audioPath)
            callback?.onBuffering()
            player.prepareAsync()
        } catch (e: Exception) {
            player.release()
            callback?.onPlaybackError(e.message ?: e.toString())
        }
    }

    /** Stops and releases the file that is playing, if any. */
    fun stop() {
        player?.release()
        player = null
    }
}
