/*
 * Stores the success and fail callbacks as UTSCallback values on a UTSJSONObject.
 */
package uts.sdk.modules.ytUtils

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class OAIDOptionsJSONObject: UTSJSONObject() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit open var success: UTSCallback
    open var fail: UTSCallback? = null
}
