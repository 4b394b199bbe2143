/*
 * Recording is controlled by start, stop and cancel, and start's options may be null. The rest
 * registers listeners: one on method per event (start, stop, error, cancel, recorded frame), each
 * with an off method taking the same listener type, plus an off that takes no listener. Error and
 * cancel listeners share GeneralCallbackResult.
 */
package uts.sdk.modules.ytRecorder

import kotlin.Unit

/**
 * Shared by the recorder and its JS proxy.
 */
public interface YTRecorderManager {
	fun start(options: YTRecorderManagerStartOption?)
	fun stop()
	fun cancel()
	fun onStart(listener: (options: YTRecorderManagerOnStartListenerResult) -> Unit)
	fun onStop(listener: (options: YTRecorderManagerOnStopListenerResult) -> Unit)
	fun onError(listener: (options: GeneralCallbackResult) -> Unit)
	fun onCancel(listener: (options: GeneralCallbackResult) -> Unit)
	fun onFrameRecorded(listener: (options: YTRecorderManagerOnFrameRecordedListenerResult) -> Unit)
	fun offStart(listener: (options: YTRecorderManagerOnStartListenerResult) -> Unit)
	fun offStop(listener: (options: YTRecorderManagerOnStopListenerResult) -> Unit)
	fun offError(listener: (options: GeneralCallbackResult) -> Unit)
	fun offCancel(listener: (options: GeneralCallbackResult) -> Unit)
	fun offFrameRecorded(listener: (options: YTRecorderManagerOnFrameRecordedListenerResult) -> Unit)
	fun off()
}
