/*
 * Implements the picture-in-picture manager by putting the current uni activity into Android
 * picture-in-picture mode. The other controls do nothing, and isPictureInPictureActive reports
 * false.
 */
package uts.sdk.modules.ytTrtcPipManager

import android.app.PictureInPictureParams
import android.os.Build
import android.util.Rational

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console

import kotlin.Unit

open class TRTCPIPManager() : YTTRTCPIPManager {
	override fun startPictureInPicture(e: YTPIPManagerStartPictureInPictureOptions) {
		try {
			// Below API 26 the call does nothing; any exception, including a missing activity
			// hitting !!, is only logged.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				var builder = PictureInPictureParams.Builder();
				// The ratio is fixed here and does not depend on the options passed in.
				builder.setAspectRatio(Rational(400, 226));
				UTSAndroid.getUniActivity()!!.enterPictureInPictureMode(builder.build());
			}
		} catch (e: Exception) {
            console.log(e);
		}
	}
	override fun stopPictureInPicture() {}
	override fun updatePictureInPicture(options: YTPIPManagerStartPictureInPictureOptions) {}
	override fun enableBackgroundDecoding() {}
	override fun isPictureInPictureActive(): Boolean {
		return false;
	}
	/**
	 * Registered listeners accumulate here; off discards all of them at once.
	 */
	private var onChangeCallbacks = UTSArray<(YTPIPManagerOnChangeListenerResult) -> Unit>();

	override fun onChange(listener: (YTPIPManagerOnChangeListenerResult) -> Unit) {
		onChangeCallbacks.push(listener);
	}

	override fun off() {
		onChangeCallbacks = UTSArray<(YTPIPManagerOnChangeListenerResult) -> Unit>();
	}
}
