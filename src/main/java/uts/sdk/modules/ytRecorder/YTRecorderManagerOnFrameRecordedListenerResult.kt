package uts.sdk.modules.ytRecorder

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * frameBuffer is one read of 16-bit PCM, base64-encoded.
 */
open class YTRecorderManagerOnFrameRecordedListenerResult (
	@JsonNotNull
	open var frameBuffer: String,
	@JsonNotNull
	open var isLastFrame: Boolean
) : UTSObject()
