/*
 * Contract that TRTCPIPManager implements and the JS proxy calls into: start, update and stop
 * picture-in-picture, query its state, and register change listeners.
 */
package uts.sdk.modules.ytTrtcPipManager

import kotlin.Unit

public interface YTTRTCPIPManager {
	fun startPictureInPicture(options: YTPIPManagerStartPictureInPictureOptions)
	fun stopPictureInPicture()
	fun updatePictureInPicture(options: YTPIPManagerStartPictureInPictureOptions)
	fun enableBackgroundDecoding()
	fun isPictureInPictureActive(): Boolean
	fun onChange(listener: (result: YTPIPManagerOnChangeListenerResult) -> Unit)
	fun off()
}
