/*
 * Declares an empty UTSObject result type and a concrete subclass that adds nothing.
 */
package uts.sdk.modules.ytRecorder

import io.dcloud.uts.UTSObject

open class YTRecorderManagerOnStartListenerResult : UTSObject()

class RecorderManagerOnStartListenerResultImpl : YTRecorderManagerOnStartListenerResult()
