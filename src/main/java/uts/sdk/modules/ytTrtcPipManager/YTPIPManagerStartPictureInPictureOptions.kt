/*
 * Typed options for starting or updating picture-in-picture; both fields must be non-null.
 */
package uts.sdk.modules.ytTrtcPipManager

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class YTPIPManagerStartPictureInPictureOptions (
	@JsonNotNull
	public var userId: String,
	@JsonNotNull
	public var type: Number
) : UTSObject() {}
