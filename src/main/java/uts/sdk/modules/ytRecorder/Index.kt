package uts.sdk.modules.ytRecorder

import android.media.AudioFormat

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSBridge

/**
 * Sample rates start accepts; any other value keeps the current one.
 */
val SAMPLE_RATES: UTSArray<Number> = UTSArray(8000, 11025, 12000, 16000, 22050, 24000, 32000, 44100, 48000)

/**
 * PCM encoding of the streamed frames: 16-bit.
 */
val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT

/**
 * Shared instance, created on the first getRecorderManager call and reused after that.
 */
private var recorderManager: YTRecorderManager? = null

fun getRecorderManager(): YTRecorderManager {
	if (recorderManager == null) {
		recorderManager = AndroidRecorderManager()
	}
	return recorderManager!!
}

public fun getRecorderManagerByJs(): Int {
	return UTSBridge.registerJavaScriptClassInstance(YTRecorderManagerByJsProxy(getRecorderManager()))
}
