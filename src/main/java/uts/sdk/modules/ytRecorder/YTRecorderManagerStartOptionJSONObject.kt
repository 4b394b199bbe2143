/*
 * Mirrors the start option's four settings as nullable UTSJSONObject fields, each null until set.
 */
package uts.sdk.modules.ytRecorder

import io.dcloud.uts.UTSJSONObject

open class YTRecorderManagerStartOptionJSONObject : UTSJSONObject() {
	open var duration: Number? = null
	open var encodeBitRate: Number? = null
	open var numberOfChannels: Number? = null
	open var sampleRate: Number? = null
}
