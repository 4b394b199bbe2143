package uts.sdk.modules.ytMediaContainer

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * 音频合并配置选项
 *
 * @golobal
 */
open class MediaContainerOptions(
	/**
	 * 音频源，必须同格式
	 */
	@JsonNotNull
	open var source: String,
    /**
     * 目标输出格式
     */
    @JsonNotNull
    open var kind: String,
	/**
	 * 音轨配置列表
	 */
	@JsonNotNull
	open var tracks: UTSArray<MediaContainerTrack>,
	/**
	 * 成功回调
	 */
	open var success: (result: MediaContainerResult) -> Unit,
	/**
	 * 失败回调
	 */
	open var fail: (fail: MediaContainerFail) -> Unit
) : UTSObject()
