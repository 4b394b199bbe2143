/*
 * Mirrors GenerateWaveformOptions with UTSCallback callbacks; fail defaults to null, and reading
 * an unset lateinit field throws.
 */
package uts.sdk.modules.ytUtils

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class GenerateWaveformOptionsJSONObject : UTSJSONObject() {
    lateinit open var path: String
    lateinit open var samples: Number
    lateinit open var success: UTSCallback
    open var fail: UTSCallback? = null
}
