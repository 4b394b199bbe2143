package uts.sdk.modules.ytRecorder

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * duration in ms, fileSize in bytes, tempFilePath the recorded AAC file.
 */
open class YTRecorderManagerOnStopListenerResult (
	@JsonNotNull
	open var duration: Number,
	@JsonNotNull
	open var fileSize: Number,
	@JsonNotNull
	open var tempFilePath: String
) : UTSObject()

class RecorderManagerOnStopListenerResultImpl(duration: Number, fileSize: Number, tempFilePath: String) :
	YTRecorderManagerOnStopListenerResult(duration, fileSize, tempFilePath)
