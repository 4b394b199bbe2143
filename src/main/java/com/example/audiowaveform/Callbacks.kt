/*
 * Declares the listener interfaces of this package: the waveform result or error, playback
 * buffering, start, stop and error, and the OAID lookup result with its support and limit flags.
 */
package com.example.audiowaveform

interface WaveformDataCallback {
    fun onWaveformDataGenerated(waveformData: List<Int>)
    fun onWaveformError(error: String)
}

interface AudioPlaybackCallback {
    fun onBuffering()
    fun onPlaybackStarted()
    fun onPlaybackStopped()
    fun onPlaybackError(error: String)
}

interface OaidCallback {
    fun onResult(oaid: String?, isSupported: Boolean, isLimited: Boolean, error: String?)
}
