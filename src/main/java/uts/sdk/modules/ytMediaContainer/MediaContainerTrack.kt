package uts.sdk.modules.ytMediaContainer

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 音轨描述参数
 */
open class MediaContainerTrack(
    /**
     * 音轨源地址
     */
    @JsonNotNull
    open var src: String,
    /**
     * 音轨当前音量
     */
    @JsonNotNull
    open var volume: Number,
    /**
     * 音轨起始播放位置
     *
     * 从文件流的哪个时间点开始播放
     */
    @JsonNotNull
    open var startTime: Number,
) : UTSObject()
