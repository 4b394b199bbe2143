/*
 * Wraps waveform generation, device-ID lookup and audio playback so that every result reaches the
 * caller as a JSON string, either passed to a callback or returned. Waveform results always carry
 * the keys waveformData and error, and a success is marked by an empty error string. The two
 * waveform methods hand the work to AudioWaveformTool, one through a callback and one by blocking.
 * The audioPlayer field is the only shared state: playAudio replaces it, and stopAudio acts on
 * whichever player it currently holds.
 */
package com.example.audiowaveform

import android.content.Context

import io.dcloud.uts.console

import org.json.JSONArray
import org.json.JSONObject

class WaveformPlugin {
    /** The one player that playAudio starts and stopAudio stops. */
    private var audioPlayer: AudioPlayer? = null

    fun generateWaveform(
        audioPath: String,
        targetSamples: Int,
        callback: (String) -> Unit
    ) {
            // 异步计算波形数据
            console.log("Hello World")
            // The caller's callback runs only from one of the two overrides below, and both build
            // the same two keys, so the caller can parse either result the same way.
            AudioWaveformTool.generateWaveformAsync(
                audioPath,
                targetSamples,
                object : WaveformDataCallback {
                    override fun onWaveformDataGenerated(waveformData: List<Int>) {
                        console.log(waveformData)
                        val jsonObject = JSONObject() // 创建JSON对象
                        // JSONArray copies the list element by element; for example [3, 10, 7]
                        // yields {"waveformData":[3,10,7],"error":""}.
                        jsonObject.put("waveformData", JSONArray(waveformData)) // 波形数据
                        jsonObject.put("error", "") // 可选的错误信息
                        val jsonResult = jsonObject.toString()
                        console.log(jsonResult)
                        callback(jsonResult)
                    }

                    override fun onWaveformError(error: String) {
                        console.log(error)
                        val jsonObject = JSONObject() // 创建JSON对象
                        // The key is kept as an empty array so the result has the same shape as on
                        // success.
                        jsonObject.put("waveformData", JSONArray()) // 空数组
                        jsonObject.put("error", error) // 错误信息
                        val jsonResult = jsonObject.toString()
                        callback(jsonResult)
                    }
                })

    }

    /**
     * Blocks the calling thread until AudioWaveformTool returns; any Exception it throws is turned
     * into the error JSON instead of propagating.
     */
    fun generateWaveformSync(audioPath: String, targetSamples: Int): String {
        return try {
            // 同步计算波形数据
            val waveformData = AudioWaveformTool.generateWaveform(audioPath, targetSamples)
            val jsonObject = JSONObject() // 创建JSON对象
            jsonObject.put("waveformData", JSONArray(waveformData)) // 波形数据
            jsonObject.put("error", "") // 可选的错误信息
            jsonObject.toString()
        } catch (e: Exception) {
            val jsonObject = JSONObject()
            jsonObject.put("waveformData", JSONArray()) // 空数组
            // An exception whose message is null is reported as "Unknown error".
            jsonObject.put("error", e.message ?: "Unknown error") // 错误信息
            jsonObject.toString()
        }
    }
    fun getOaid(context :Context, callback: (String) -> Unit){
        val oaidHelper = OaidHelper(context)
        oaidHelper.getDeviceIds(object : OaidCallback {
            // A null oaid or error is written as an empty string, so each of the four keys is
            // always present.
            override fun onResult(oaid: String?, isSupported: Boolean, isLimited: Boolean, error: String?) {
                val jsonObject = JSONObject()
                jsonObject.put("oaid", oaid ?: "")
                jsonObject.put("isSupported", isSupported)
                jsonObject.put("isLimited", isLimited)
                jsonObject.put("error", error ?: "")
                val jsonResult = jsonObject.toString()
                callback(jsonResult)
            }
        })
    }
    fun playAudio(audioPath: String,callback: (String) -> Unit){
        // The previous player is stopped before it is replaced, so starting a new path does not
        // leave the old one playing.
        audioPlayer?.stop()
        // The playback callback is attached inside apply, before play runs, so events raised while
        // starting can already reach the caller.
        audioPlayer = AudioPlayer().apply {

            setCallback(object : AudioPlaybackCallback {
                override fun onBuffering() {
                    val jsonObject = JSONObject()
                    jsonObject.put("event", "buffering")
                    jsonObject.put("error", "")
                    val jsonResult = jsonObject.toString()
                    callback(jsonResult)
                }

                override fun onPlaybackStarted() {
                    val jsonObject = JSONObject()
                    jsonObject.put("event", "playbackStarted")
                    jsonObject.put("error", "")
                    val jsonResult = jsonObject.toString()
                    callback(jsonResult)
                }

                override fun onPlaybackStopped() {
                    val jsonObject = JSONObject()
                    jsonObject.put("event", "playbackStopped")
                    jsonObject.put("error", "")
                    val jsonResult = jsonObject.toString()
                    callback(jsonResult)
                }

                override fun onPlaybackError(error: String) {
                    val jsonObject = JSONObject()
                    // Error events set event to JSON null, while status events set error to "", so
                    // the caller can tell the two apart.
                    jsonObject.put("event", JSONObject.NULL)
                    jsonObject.put("error", error)
                    val jsonResult = jsonObject.toString()
                    callback(jsonResult)
                }
            })
            play(audioPath)
        }
    }
    /**
     * Success is reported as true even when no player exists; the field keeps its reference after
     * stop.
     */
    fun stopAudio(callback: (String) -> Unit){
        audioPlayer?.stop()
        val jsonObject = JSONObject()
        jsonObject.put("success", true)
        jsonObject.put("error", "")
        val jsonResult = jsonObject.toString()
        callback(jsonResult)
    }

}
