/*
 * JSON shape of picture-in-picture options, copied field by field into the typed class.
 */
package uts.sdk.modules.ytTrtcPipManager

import io.dcloud.uts.UTSJSONObject

open class YTPIPManagerStartPictureInPictureOptionsJSONObject() : UTSJSONObject() {
	public lateinit var type: Number;
	public lateinit var userId: String;
	
}
