/*
 * Result handed to onChange listeners; active defaults to false.
 */
package uts.sdk.modules.ytTrtcPipManager

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class YTPIPManagerOnChangeListenerResult (
	@JsonNotNull
	public var active: Boolean = false
) : UTSObject() {}
