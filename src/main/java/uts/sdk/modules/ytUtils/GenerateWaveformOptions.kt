package uts.sdk.modules.ytUtils

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * path of a WAV or PCM file; samples is the number of waveform points; success gets them as a
 * JSON array string.
 */
open class GenerateWaveformOptions (
    @JsonNotNull
    open var path: String,
    @JsonNotNull
    open var samples: Number,
    open var success: (result: String) -> Unit,
    open var fail: ((error: String) -> Unit)? = null
) : UTSObject()
