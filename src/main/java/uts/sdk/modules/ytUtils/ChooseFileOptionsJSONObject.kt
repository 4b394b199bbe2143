/*
 * Mirrors ChooseFileOptions on a UTSJSONObject; fail defaults to null, and reading an unset
 * lateinit field throws.
 */
package uts.sdk.modules.ytUtils

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class ChooseFileOptionsJSONObject : UTSJSONObject() {
    lateinit open var extension: String
    lateinit open var workId: Number
    lateinit open var success: UTSCallback
    open var fail: UTSCallback? = null
}
