/*
 * Holds one lazily created TRTCPIPManager for the module; getPIPManagerByJs wraps it in a fresh
 * proxy on each call and returns the bridge's registration handle. Support requires API level 26
 * (Android O) or higher.
 */
package uts.sdk.modules.ytTrtcPipManager

import android.os.Build

import io.dcloud.uts.UTSBridge
import io.dcloud.uts.console

var pipManager: TRTCPIPManager? = null;
val isPictureInPictureSupported = fun(): Boolean {
	return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
};

fun getPIPManager(): YTTRTCPIPManager {
	console.log("getPIPManager");
	if (pipManager == null) {
		pipManager = TRTCPIPManager();
	}
	console.log(pipManager!!);
	return pipManager!!;
};

public fun getPIPManagerByJs(): Int {
	val ret = getPIPManager();
	return UTSBridge.registerJavaScriptClassInstance(YTTRTCPIPManagerByJsProxy(ret));
}

public fun isPictureInPictureSupportedByJs(): Boolean {
	return isPictureInPictureSupported();
}
