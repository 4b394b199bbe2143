package uts.sdk.modules.ytMediaContainer

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 失败信息
 */
open class MediaContainerFail (
	//错误信息
	@JsonNotNull
	open var errMsg: String
) : UTSObject()
