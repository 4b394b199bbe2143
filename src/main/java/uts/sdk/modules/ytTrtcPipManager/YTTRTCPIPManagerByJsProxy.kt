/*
 * Bridges a YTTRTCPIPManager to JavaScript. Each ByJs call is forwarded to the wrapped manager,
 * and for start and update the JSON options are converted into
 * YTPIPManagerStartPictureInPictureOptions.
 */
package uts.sdk.modules.ytTrtcPipManager

import io.dcloud.uts.UTSCallback

import kotlin.Unit

open class YTTRTCPIPManagerByJsProxy(ins: YTTRTCPIPManager) {
	public lateinit var __instance: YTTRTCPIPManager;
	init{
	  this.__instance = ins
	}
	
	public fun offByJs() {
	    this.__instance.off()
	  }
	
	/**
	 * The Kotlin wrapper for a callback is cached on its fnJS field, so passing the same callback
	 * again reuses one function object instead of building another.
	 */
	public fun onChangeByJs(listener: UTSCallback) {
	    val __listener = listener
	    return this.__instance.onChange((if (__listener.fnJS != null) {
	        __listener.fnJS
	      } else {
	        __listener.fnJS = (fun(result: YTPIPManagerOnChangeListenerResult) {
	          __listener.invoke(result)
	        });
	        __listener.fnJS
	      }) as (result: YTPIPManagerOnChangeListenerResult) -> Unit)
	  }
	
	/**
	 * userId and type are lateinit on the JSON object, so reading them before they are set throws.
	 */
	public fun startPictureInPictureByJs(options: YTPIPManagerStartPictureInPictureOptionsJSONObject) {
	    return this.__instance.startPictureInPicture(YTPIPManagerStartPictureInPictureOptions(options.userId, options.type))
	  }
	
	public fun stopPictureInPictureByJs() {
	    return this.__instance.stopPictureInPicture()
	  }
	
	public fun updatePictureInPictureByJs(options: YTPIPManagerStartPictureInPictureOptionsJSONObject) {
	    return this.__instance.updatePictureInPicture(YTPIPManagerStartPictureInPictureOptions(options.userId, options.type))
	  }
	
	public fun enableBackgroundDecodingByJs() {
	    return this.__instance.enableBackgroundDecoding()
	  }
	
	public fun isPictureInPictureActiveByJs(): Boolean {
	    return this.__instance.isPictureInPictureActive()
	  }
}
