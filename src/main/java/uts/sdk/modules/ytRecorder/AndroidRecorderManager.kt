/*
 * Records microphone audio on Android with two recorders at once. A MediaRecorder writes AAC in
 * ADTS form to a fixed file in the app's external files directory. An AudioRecord feeds a
 * background thread that passes raw PCM chunks, encoded as Base64, to the frame listeners. start
 * must run before stop or cancel, and the shared isRecording flag both guards those calls and ends
 * the frame thread. Failures are never thrown to the caller; they go to the error listeners
 * through handleError.
 */
package uts.sdk.modules.ytRecorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Base64

import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo

import java.io.File

class AndroidRecorderManager : YTRecorderManager {
	private var mediaRecorder: MediaRecorder? = null
	private var audioRecord: AudioRecord? = null

	/**
	 * Read by the frame thread: setting it to false ends that thread's loop, and start, stop and
	 * cancel each return early based on it.
	 */
	private var isRecording: Boolean = false
	/**
	 * Wall-clock milliseconds at start; stop subtracts it, so a recording started at 1000 and
	 * stopped at 4500 reports 3500.
	 */
	private var startTime: Long = 0
	private var outputFile: File? = null
	private var tempFilePath: String = ""

	// 事件监听器列表
	private var onStartCallbacks: UTSArray<(options: YTRecorderManagerOnStartListenerResult) -> Unit> = UTSArray()
	private var onStopCallbacks: UTSArray<(options: YTRecorderManagerOnStopListenerResult) -> Unit> = UTSArray()
	private var onErrorCallbacks: UTSArray<(options: GeneralCallbackResult) -> Unit> = UTSArray()
	private var onCancelCallbacks: UTSArray<(options: GeneralCallbackResult) -> Unit> = UTSArray()
	private var onFrameRecordedCallbacks: UTSArray<(options: YTRecorderManagerOnFrameRecordedListenerResult) -> Unit> = UTSArray()

	// 录音参数
	private var sampleRate: Int = 16000
	/**
	 * These keep the last accepted values, so a later start without options reuses what an earlier
	 * start set, not the defaults.
	 */
	private var numberOfChannels: Int = 1
	private var encodeBitRate: Int = 64000

	// 音频参数常量
	private val AUDIO_SAMPLE_RATE = 16000
	private val AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO
	private val AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT
	private val AUDIO_INPUT = MediaRecorder.AudioSource.MIC

	// 帧数据录制相关
	private var frameBufferSize = AudioRecord.getMinBufferSize(
		AUDIO_SAMPLE_RATE,
		AUDIO_CHANNEL,
		AUDIO_ENCODING
	)

	override fun start(options: YTRecorderManagerStartOption?) {
		if (isRecording) {
			return
		}

		try {
			// 解析录音参数
			val sampleRateOpt = options?.sampleRate
			val numberOfChannelsOpt = options?.numberOfChannels
			val encodeBitRateOpt = options?.encodeBitRate

			// A rate is taken only if it is positive and listed in SAMPLE_RATES; any other value
			// keeps the current rate.
			if (sampleRateOpt != null && sampleRateOpt > 0 && SAMPLE_RATES.includes(sampleRateOpt)) {
				sampleRate = sampleRateOpt.toInt()
			}
			if (numberOfChannelsOpt != null && numberOfChannelsOpt > 0) {
				numberOfChannels = numberOfChannelsOpt.toInt()
			}
			if (encodeBitRateOpt != null && encodeBitRateOpt > 0) {
				encodeBitRate = encodeBitRateOpt.toInt()
			}

			// 创建输出文件
			outputFile = File(UTSAndroid.getAppContext()!!.getExternalFilesDir(null), "recording.aac")
			// Every start writes to the same recording.aac path, so each new recording deletes and
			// replaces the previous file.
			tempFilePath = outputFile!!.absolutePath

			// 确保文件不存在
			if (outputFile!!.exists()) {
				outputFile!!.delete()
			}

			// 初始化MediaRecorder
			mediaRecorder = MediaRecorder()

			// MediaRecorder needs source, output format and encoder set in this order, and prepare
			// before start, or it throws an illegal-state error.
			mediaRecorder?.setAudioSource(AUDIO_INPUT)
			mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
			mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
			mediaRecorder?.setAudioSamplingRate(sampleRate)
			mediaRecorder?.setAudioEncodingBitRate(encodeBitRate)
			mediaRecorder?.setAudioChannels(numberOfChannels)
			mediaRecorder?.setOutputFile(tempFilePath)

			mediaRecorder?.prepare()

			// 初始化AudioRecord用于帧录制
			val channelConfig = if (numberOfChannels == 2) AudioFormat.CHANNEL_IN_STEREO else AudioFormat.CHANNEL_IN_MONO
			val minBufferSize = AudioRecord.getMinBufferSize(
				sampleRate,
				channelConfig,
				AUDIO_FORMAT
			)
			// Uses at least 2048 bytes: a minimum of 1280 becomes 2048, and a negative error code
			// from getMinBufferSize also gives 2048.
			frameBufferSize = Math.max(minBufferSize, 2048).toInt()
			audioRecord = AudioRecord(
				AUDIO_INPUT,
				sampleRate,
				channelConfig,
				AUDIO_FORMAT,
				frameBufferSize
			)
			// The flag is set only after both recorders have started, so the catch block can tell
			// whether they still need releasing.
			mediaRecorder?.start()
			audioRecord?.startRecording()
			isRecording = true
			startTime = System.currentTimeMillis()

			// 开始帧数据录制线程
			startFrameRecordingThread()

			// 触发开始录音事件
			val result = RecorderManagerOnStartListenerResultImpl()
			onStartCallbacks.forEach { callback ->
				callback(result)
			}

		} catch (e: Throwable) {
			// Releases the recorders only when the failure came before recording began; a throw
			// after isRecording is true leaves them for stop or cancel.
			if (!isRecording) {
				mediaRecorder?.release()
				mediaRecorder = null
				audioRecord?.release()
				audioRecord = null
			}
			handleError("录音启动失败: " + e.message)
		}
	}

	override fun stop() {
		if (!isRecording) {
			return
		}

		try {
			// Cleared first so the frame thread stops reading before audioRecord is released and
			// nulled.
			isRecording = false
			mediaRecorder?.let {
				it.stop()
				it.release()
				mediaRecorder = null
			}
			audioRecord?.let {
				it.stop()
				it.release()
				audioRecord = null
			}

			val duration = System.currentTimeMillis() - startTime
			val fileSize = outputFile?.length() ?: 0L

			val result = RecorderManagerOnStopListenerResultImpl(duration, fileSize, tempFilePath)
			onStopCallbacks.forEach { callback ->
				callback(result)
			}

		} catch (e: Throwable) {
			mediaRecorder?.release()
			mediaRecorder = null
			audioRecord?.release()
			audioRecord = null
			handleError("录音停止失败: " + e.message)
		}
	}

	override fun cancel() {
		if (!isRecording) {
			return
		}

		try {
			isRecording = false
			mediaRecorder?.let {
				it.stop()
				it.release()
				mediaRecorder = null
			}
			audioRecord?.let {
				it.stop()
				it.release()
				audioRecord = null
			}

			// 删除临时文件
			outputFile?.let {
				// Unlike stop, cancel removes the recorded file and reports no duration, size or
				// path.
				if (it.exists()) {
					it.delete()
				}
			}

			val result = GeneralCallbackResultImpl("用户取消录音")
			onCancelCallbacks.forEach { callback ->
				callback(result)
			}

		} catch (e: Throwable) {
			mediaRecorder?.release()
			mediaRecorder = null
			audioRecord?.release()
			audioRecord = null
			handleError("取消录音失败: " + e.message)
		}
	}

	// 事件监听方法
	override fun onStart(listener: (options: YTRecorderManagerOnStartListenerResult) -> Unit) {
		onStartCallbacks.push(listener)
	}

	override fun onStop(listener: (options: YTRecorderManagerOnStopListenerResult) -> Unit) {
		onStopCallbacks.push(listener)
	}

	override fun onError(listener: (options: GeneralCallbackResult) -> Unit) {
		onErrorCallbacks.push(listener)
	}

	override fun onCancel(listener: (options: GeneralCallbackResult) -> Unit) {
		onCancelCallbacks.push(listener)
	}

	// 取消事件监听方法
	override fun offStart(listener: (options: YTRecorderManagerOnStartListenerResult) -> Unit) {
		// Resets the list to empty, removing all start listeners whatever the argument is.
		onStartCallbacks = UTSArray()
	}

	override fun offStop(listener: (options: YTRecorderManagerOnStopListenerResult) -> Unit) {
		onStopCallbacks = UTSArray()
	}

	override fun offError(listener: (options: GeneralCallbackResult) -> Unit) {
		onErrorCallbacks = UTSArray()
	}

	override fun offCancel(listener: (options: GeneralCallbackResult) -> Unit) {
		onCancelCallbacks = UTSArray()
	}

	/**
	 * Drops listeners of every kind, frame listeners included, without stopping a recording in
	 * progress.
	 */
	override fun off() {
		onStartCallbacks = UTSArray()
		onStopCallbacks = UTSArray()
		onErrorCallbacks = UTSArray()
		onCancelCallbacks = UTSArray()
		onFrameRecordedCallbacks = UTSArray()
	}

	/**
	 * Error listeners run on the calling thread, which is the frame thread when a read fails
	 * there.
	 */
	private fun handleError(message: String) {
		val result = GeneralCallbackResultImpl(message)
		onErrorCallbacks.forEach { callback ->
			callback(result)
		}
	}

	/**
	 * Frame listeners are called on this new thread, not on the thread that called start.
	 */
	private fun startFrameRecordingThread() {
		Thread {
			val buffer = ByteArray(frameBufferSize)

			while (isRecording) {
				// Leaves the loop if stop or cancel has already nulled the recorder.
				val recorder = audioRecord ?: break
				try {
					// read returns a byte count or a negative error code; only a positive count is
					// encoded, only when a frame listener exists, and only that many bytes.
					val readResult = recorder.read(buffer, 0, frameBufferSize)

					// 正常读取到数据
					if (readResult > 0 && readResult != AudioRecord.ERROR_INVALID_OPERATION && onFrameRecordedCallbacks.length > 0) {
						// 将PCM数据转换为Base64字符串
						val base64Data = Base64.encodeToString(buffer, 0, readResult, Base64.NO_WRAP)
						// Each listener gets its own result object holding the same Base64 string,
						// with isLastFrame false on every chunk.
						onFrameRecordedCallbacks.forEach { callback ->
							callback(YTRecorderManagerOnFrameRecordedListenerResult(
								frameBuffer = base64Data,
								isLastFrame = false
							))
						}
					}

					// 控制录制频率
					Thread.sleep(10) // 10ms间隔
				} catch (e: Throwable) {
					// An error does not end the loop; reading goes on while isRecording holds, so
					// a repeating failure is reported on each pass.
					handleError("音频流处理错误: " + e.message)
				}
			}
		}.start()
	}

	override fun onFrameRecorded(listener: (options: YTRecorderManagerOnFrameRecordedListenerResult) -> Unit) {
		onFrameRecordedCallbacks.push(listener)
	}

	override fun offFrameRecorded(listener: (options: YTRecorderManagerOnFrameRecordedListenerResult) -> Unit) {
		// Like the other off methods, this clears every frame listener at once.
		onFrameRecordedCallbacks = UTSArray()
	}
}
