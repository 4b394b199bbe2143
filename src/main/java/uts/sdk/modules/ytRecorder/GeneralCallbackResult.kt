package uts.sdk.modules.ytRecorder

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Error and cancel listeners get the message in errMsg.
 */
open class GeneralCallbackResult (
	@JsonNotNull
	open var errMsg: String
) : UTSObject()

class GeneralCallbackResultImpl(errMsg: String) : GeneralCallbackResult(errMsg)
