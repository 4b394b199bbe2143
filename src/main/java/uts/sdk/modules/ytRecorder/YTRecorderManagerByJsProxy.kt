/*
 * Exposes a YTRecorderManager to JavaScript: each ByJs method forwards to the wrapped instance,
 * turning JS callbacks into typed Kotlin functions and JSON options into option objects. Every
 * listener method follows one pattern: a UTSCallback's fnJS field caches the Kotlin wrapper built
 * for it. Registering and later unregistering the same callback therefore pass the same function
 * object to the manager. Methods without callbacks or options pass straight through.
 */
package uts.sdk.modules.ytRecorder

import io.dcloud.uts.UTSCallback

import kotlin.Unit

open class YTRecorderManagerByJsProxy(ins: YTRecorderManager) {
	/**
	 * Set once in init from the constructor argument; every method delegates to it.
	 */
	public lateinit var __instance: YTRecorderManager;
	init{
	  this.__instance = ins
	}
	
	/**
	 * Reuses the wrapper cached in fnJS when present, so offCancel receives the same function
	 * object that onCancelByJs registered for this callback. A callback never registered gets a
	 * fresh wrapper, which is then cached on it.
	 */
	public fun offCancelByJs(listener: UTSCallback) {
	    val __listener = listener
	    this.__instance.offCancel((if (__listener.fnJS != null) {
	      __listener.fnJS
	    } else {
	      // The wrapper only forwards the result to the JS callback; storing it on the callback is
	      // what makes later lookups return this same object.
	      __listener.fnJS = (fun(res: GeneralCallbackResult) {
	        __listener.invoke(res)
	      });
	      __listener.fnJS
	    }) as (res: GeneralCallbackResult) -> Unit)
	  }
	
	public fun offErrorByJs(listener: UTSCallback) {
	    val __listener = listener
	    this.__instance.offError((if (__listener.fnJS != null) {
	      __listener.fnJS
	    } else {
	      __listener.fnJS = (fun(result: GeneralCallbackResult) {
	        __listener.invoke(result)
	      });
	      __listener.fnJS
	    }) as (result: GeneralCallbackResult) -> Unit)
	  }
	
	public fun offFrameRecordedByJs(listener: UTSCallback) {
	    val __listener = listener
	    this.__instance.offFrameRecorded((if (__listener.fnJS != null) {
	      __listener.fnJS
	    } else {
	      __listener.fnJS = (fun(result: YTRecorderManagerOnFrameRecordedListenerResult) {
	        __listener.invoke(result)
	      });
	      __listener.fnJS
	    }) as (result: YTRecorderManagerOnFrameRecordedListenerResult) -> Unit)
	  }
	
	public fun offStartByJs(listener: UTSCallback) {
	    val __listener = listener
	    this.__instance.offStart((if (__listener.fnJS != null) {
	      __listener.fnJS
	    } else {
	      __listener.fnJS = (fun(result: YTRecorderManagerOnStartListenerResult) {
	        __listener.invoke(result)
	      });
	      __listener.fnJS
	    }) as (result: YTRecorderManagerOnStartListenerResult) -> Unit)
	  }
	
	public fun offStopByJs(listener: UTSCallback) {
	    val __listener = listener
	    this.__instance.offStop((if (__listener.fnJS != null) {
	      __listener.fnJS
	    } else {
	      __listener.fnJS = (fun(result: YTRecorderManagerOnStopListenerResult) {
	        __listener.invoke(result)
	      });
	      __listener.fnJS
	    }) as (result: YTRecorderManagerOnStopListenerResult) -> Unit)
	  }
	
	/**
	 * Calls off with no argument, unlike the typed off methods, which each take one listener.
	 */
	public fun offByJs() {
	    this.__instance.off()
	  }
	
	/**
	 * The first registration of a callback builds and caches its wrapper; registering the same
	 * callback again reuses it rather than creating a second function.
	 */
	public fun onCancelByJs(listener: UTSCallback) {
	    val __listener = listener
	    this.__instance.onCancel((if (__listener.fnJS != null) {
	      __listener.fnJS
	    } else {
	      __listener.fnJS = (fun(res: GeneralCallbackResult) {
	        __listener.invoke(res)
	      });
	      __listener.fnJS
	    }) as (res: GeneralCallbackResult) -> Unit)
	  }
	
	public fun onErrorByJs(listener: UTSCallback) {
	    val __listener = listener
	    this.__instance.onError((if (__listener.fnJS != null) {
	      __listener.fnJS
	    } else {
	      __listener.fnJS = (fun(result: GeneralCallbackResult) {
	        __listener.invoke(result)
	      });
	      __listener.fnJS
	    }) as (result: GeneralCallbackResult) -> Unit)
	  }
	
	public fun onFrameRecordedByJs(listener: UTSCallback) {
	    val __listener = listener
	    this.__instance.onFrameRecorded((if (__listener.fnJS != null) {
	      __listener.fnJS
	    } else {
	      __listener.fnJS = (fun(result: YTRecorderManagerOnFrameRecordedListenerResult) {
	        __listener.invoke(result)
	      });
	      __listener.fnJS
	    }) as (result: YTRecorderManagerOnFrameRecordedListenerResult) -> Unit)
	  }
	
	public fun onStartByJs(listener: UTSCallback) {
	    val __listener = listener
	    this.__instance.onStart((if (__listener.fnJS != null) {
	      __listener.fnJS
	    } else {
	      __listener.fnJS = (fun(result: YTRecorderManagerOnStartListenerResult) {
	        __listener.invoke(result)
	      });
	      __listener.fnJS
	    }) as (result: YTRecorderManagerOnStartListenerResult) -> Unit)
	  }
	
	public fun onStopByJs(listener: UTSCallback) {
	    val __listener = listener
	    this.__instance.onStop((if (__listener.fnJS != null) {
	      __listener.fnJS
	    } else {
	      __listener.fnJS = (fun(result: YTRecorderManagerOnStopListenerResult) {
	        __listener.invoke(result)
	      });
	      __listener.fnJS
	    }) as (result: YTRecorderManagerOnStopListenerResult) -> Unit)
	  }
	
	public fun cancelByJs() {
	    this.__instance.cancel()
	  }
	
	/**
	 * A null options object passes null to start. Otherwise duration, encodeBitRate,
	 * numberOfChannels and sampleRate are copied by position into a YTRecorderManagerStartOption,
	 * so this order must match that constructor's parameters.
	 */
	public fun startByJs(options: YTRecorderManagerStartOptionJSONObject?) {
	    return this.__instance.start(if (options != null) {
	      YTRecorderManagerStartOption(options.duration, options.encodeBitRate, options.numberOfChannels, options.sampleRate)
	    } else {
	      null
	    })
	  }
	
	public fun stopByJs() {
	    return this.__instance.stop()
	  }
}
