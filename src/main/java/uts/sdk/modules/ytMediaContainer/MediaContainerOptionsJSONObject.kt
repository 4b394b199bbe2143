/*
 * Holds the same audio-merge settings as MediaContainerOptions, but as late-initialised
 * JSON-object fields with both callbacks typed as UTSCallback.
 */
package uts.sdk.modules.ytMediaContainer

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class MediaContainerOptionsJSONObject : UTSJSONObject() {
	/**
	 * 音频源，必须同格式
	 */
	lateinit var source: String
    /**
     * 目标输出格式
     */
    lateinit var kind: String
	/**
	 * 音轨配置列表
	 */
	lateinit var tracks: UTSArray<MediaContainerTrack>
	/**
	 * 成功回调
	 */
	lateinit var success: UTSCallback
	/**
	 * 失败回调
	 */
	lateinit var fail: UTSCallback
}
