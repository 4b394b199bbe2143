/*
 * Bundles a required String success callback with an optional fail callback, null by default.
 */
package uts.sdk.modules.ytUtils

import io.dcloud.uts.UTSObject

open class OAIDOptions (
    
    open var success: (param: String) -> Unit,
    open var fail: ((param: String) -> Unit)? = null
): UTSObject() {}
