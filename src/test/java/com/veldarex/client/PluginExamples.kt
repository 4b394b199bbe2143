/*
 * Runnable Kotlin host that calls each uni-app plug-in's ByJs entry points from one Robolectric
 * test and prints what comes back. main runs the Host test through JUnitCore and turns its result
 * into the exit code. The test builds one plain Activity as the page and uses its cache directory
 * for the input files. Calls that answer through callbacks are waited on with a CountDownLatch
 * that the callbacks count down while the main looper is idled; the plug-ins are called in a fixed
 * order, ytAlert first and ytUtils last.
 */
package com.veldarex.client

import android.app.Activity
import android.os.Looper
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSBridge
import io.dcloud.uts.UTSCallback
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import uts.sdk.modules.ytMediaContainer.MediaContainerFail
import uts.sdk.modules.ytMediaContainer.MediaContainerOptionsJSONObject
import uts.sdk.modules.ytMediaContainer.MediaContainerResult
import uts.sdk.modules.ytMediaContainer.MediaContainerTrack
import uts.sdk.modules.ytRecorder.YTRecorderManagerByJsProxy
import uts.sdk.modules.ytRecorder.YTRecorderManagerOnStopListenerResult
import uts.sdk.modules.ytRecorder.YTRecorderManagerStartOptionJSONObject
import uts.sdk.modules.ytTrtcPipManager.YTPIPManagerStartPictureInPictureOptionsJSONObject
import uts.sdk.modules.ytTrtcPipManager.YTTRTCPIPManagerByJsProxy
import uts.sdk.modules.ytUtils.GenerateWaveformOptionsJSONObject
import uts.sdk.modules.ytUtils.OAIDOptionsJSONObject
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * README's plug-in examples: each uni-app plug-in called the way a page calls it (its ...ByJs
 * functions, handles through UTSBridge, JS callbacks as UTSCallback). The host's part only:
 * Robolectric starts the app and one page activity; the callbacks print what they get.
 */
class PluginExamples {
    /**
     * Failures' traces go to stderr and the exit code is 1 unless every test passed.
     */
    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(Host::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }

    @RunWith(RobolectricTestRunner::class)
    class Host {
        /** Runs the page's main looper until the plug-in has called back. */
        private fun await(done: CountDownLatch) {
            // Waits in 50 ms slices and idles the main looper between them so callbacks posted to
            // it can run; there is no time limit, so it returns only once the latch reaches zero.
            while (!done.await(50, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
        }

        @Test
        fun run() {
            // A bare Activity is enough as the page, as it only gives the plug-ins a running
            // activity and a cache directory.
            val page = Robolectric.buildActivity(Activity::class.java).setup().get()
            val dir = page.cacheDir

            // ytAlert
            println("ytAlert.getAndroidSDKVersion() = " + uts.sdk.modules.ytAlert.getAndroidSDKVersionByJs())
            println("ytAlert.isPermissionGranted([RECORD_AUDIO]) = " +
                uts.sdk.modules.ytAlert.isPermissionGrantedByJs(UTSArray("android.permission.RECORD_AUDIO")))
            uts.sdk.modules.ytAlert.showPermissionAlertByJs(UTSArray("android.permission.RECORD_AUDIO"))
            // The main looper is idled before the dialog is read so any work the call posted has
            // run.
            shadowOf(Looper.getMainLooper()).idle()
            println("ytAlert.showPermissionAlert -> " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
            uts.sdk.modules.ytAlert.dismissPermissionDialogByJs()

            // ytMediaContainer: mix a dub (from 1.5 s) over a background track
            val mixed = CountDownLatch(1)
            uts.sdk.modules.ytMediaContainer.exportMediaByJs(MediaContainerOptionsJSONObject().apply {
                // The input files hold short text written here, and the dub track carries 1500 ms,
                // matching the comment's 1.5 s.
                source = File(dir, "lesson.mp4").apply { writeText("video") }.path
                kind = "audio"
                tracks = UTSArray(MediaContainerTrack(File(dir, "bg.mp3").apply { writeText("bg") }.path, 1, 0),
                    MediaContainerTrack(File(dir, "dub.mp3").apply { writeText("dub") }.path, 2, 1500))
                // Both callbacks count the latch down, so the wait ends whichever one the plug-in
                // calls.
                success = UTSCallback { println("ytMediaContainer.exportMedia success: " + (it[0] as MediaContainerResult).outputUrl); mixed.countDown() }
                fail = UTSCallback { println("ytMediaContainer.exportMedia fail: " + (it[0] as MediaContainerFail).errMsg); mixed.countDown() }
            })
            await(mixed)

            // ytRecorder
            val recorder = UTSBridge.getJavaScriptClassInstance(uts.sdk.modules.ytRecorder.getRecorderManagerByJs()) as YTRecorderManagerByJsProxy
            // The listeners are registered before start so the start and stop events reach them.
            recorder.onStartByJs(UTSCallback { println("ytRecorder onStart") })
            recorder.onStopByJs(UTSCallback { println("ytRecorder onStop: " + (it[0] as YTRecorderManagerOnStopListenerResult).tempFilePath) })
            recorder.startByJs(YTRecorderManagerStartOptionJSONObject().apply { sampleRate = 16000 })
            recorder.stopByJs()

            // ytTrtcPipManager
            println("ytTrtcPipManager.isPictureInPictureSupported() = " + uts.sdk.modules.ytTrtcPipManager.isPictureInPictureSupportedByJs())
            val pip = UTSBridge.getJavaScriptClassInstance(uts.sdk.modules.ytTrtcPipManager.getPIPManagerByJs()) as YTTRTCPIPManagerByJsProxy
            pip.startPictureInPictureByJs(YTPIPManagerStartPictureInPictureOptionsJSONObject().apply { userId = "teacher"; type = 1 })
            // The page's picture-in-picture state is read right after the start call.
            println("ytTrtcPipManager.startPictureInPicture -> page in picture-in-picture: " + page.isInPictureInPictureMode)

            // ytUtils: number checks, a waveform of 16-bit PCM whose loudness rises, OAID
            println("ytUtils.isNumber('12.5') = " + uts.sdk.modules.ytUtils.isNumberByJs("12.5") +
                ", isNumeric('12.5') = " + uts.sdk.modules.ytUtils.isNumericByJs("12.5"))
            // 3200 bytes are 1600 16-bit samples; only the odd byte of each little-endian sample
            // is set, to i / 400 * 16, so bytes 0–399 give 0, 400–799 give 16 and so on up to 112
            // for 2800–3199, eight rising blocks that match the eight samples asked for.
            val pcm = File(dir, "voice.pcm").apply { writeBytes(ByteArray(3200) { i -> if (i % 2 == 1) (i / 400 * 16).toByte() else 0 }) }
            val waveform = CountDownLatch(1)
            uts.sdk.modules.ytUtils.generateWaveformByJs(GenerateWaveformOptionsJSONObject().apply {
                path = pcm.path
                samples = 8
                success = UTSCallback { println("ytUtils.generateWaveform success: " + it[0]); waveform.countDown() }
            })
            await(waveform)
            val oaid = CountDownLatch(1)
            // Success and fail both count the latch down, so the run ends whether or not an OAID
            // is available.
            uts.sdk.modules.ytUtils.getOaidStringByJs(OAIDOptionsJSONObject().apply {
                success = UTSCallback { println("ytUtils.getOaidString success: " + it[0]); oaid.countDown() }
                fail = UTSCallback { println("ytUtils.getOaidString fail: " + it[0]); oaid.countDown() }
            })
            await(oaid)
        }
    }
}
