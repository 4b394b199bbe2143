package uts.sdk.modules.ytUtils

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * extension selects the picker's file type (e.g. "pdf"); the chosen file is copied into the
 * homework directory of workId.
 */
open class ChooseFileOptions (
    @JsonNotNull
    open var extension: String,
    @JsonNotNull
    open var workId: Number,
    open var success: (result: ChooseFileSuccessCallbackResult) -> Unit,
    open var fail: ((error: String) -> Unit)? = null
) : UTSObject()
