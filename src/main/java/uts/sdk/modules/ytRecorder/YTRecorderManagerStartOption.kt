package uts.sdk.modules.ytRecorder

import io.dcloud.uts.UTSObject

/**
 * Every field is optional; a missing one keeps the recorder's current value.
 */
open class YTRecorderManagerStartOption (
	open var duration: Number? = null,
	open var encodeBitRate: Number? = null,
	open var numberOfChannels: Number? = null,
	open var sampleRate: Number? = null
) : UTSObject()
