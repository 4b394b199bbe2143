package uts.sdk.modules.ytUtils

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The copy in the homework directory: its path, name and size in bytes.
 */
open class ChooseFileSuccessCallbackResult (
    @JsonNotNull
    open var filePath: String,
    @JsonNotNull
    open var fileName: String,
    @JsonNotNull
    open var fileSize: Number
) : UTSObject()
