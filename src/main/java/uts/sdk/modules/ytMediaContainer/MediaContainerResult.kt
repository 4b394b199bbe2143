package uts.sdk.modules.ytMediaContainer

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 成功回调的参数类型
 */
open class MediaContainerResult(
    /**
     * 目标音轨路径
     */
    @JsonNotNull
    open var outputUrl: String,
) : UTSObject()
