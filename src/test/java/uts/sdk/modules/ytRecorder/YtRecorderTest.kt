/*
 * Gets the recorder manager through UTSBridge as its proxy and registers the start, frame and stop
 * listeners before starting. It then checks the order of events a page would see: onStart during
 * start, frames after it, and onStop with the file path on stop.
 */
package uts.sdk.modules.ytRecorder

import io.dcloud.uts.UTSBridge
import io.dcloud.uts.UTSCallback
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class YtRecorderTest {

    /** Start streams PCM frames and reports onStart; stop reports onStop with the recorded file's path. */
    @Test
    fun startAndStopDeliverTheirEventsWithTheFilePath() {
        val recorder = UTSBridge.getJavaScriptClassInstance(getRecorderManagerByJs()) as YTRecorderManagerByJsProxy
        val started = CountDownLatch(1)
        val frame = CountDownLatch(1)
        var stopped: YTRecorderManagerOnStopListenerResult? = null
        // The listeners are registered before startByJs so that no event fires before they are in
        // place.
        recorder.onStartByJs(UTSCallback { started.countDown() })
        recorder.onFrameRecordedByJs(UTSCallback { frame.countDown() })
        recorder.onStopByJs(UTSCallback { stopped = it[0] as YTRecorderManagerOnStopListenerResult })

        recorder.startByJs(YTRecorderManagerStartOptionJSONObject().apply { sampleRate = 16000 })
        // A zero wait means onStart must have fired inside startByJs. Frames arrive later, so they
        // get up to 5 seconds.
        assertTrue(started.await(0, TimeUnit.SECONDS))
        assertTrue(frame.await(5, TimeUnit.SECONDS))
        recorder.stopByJs()

        val expected = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "recording.aac").absolutePath
        // stopped is read right after stopByJs, so onStop is delivered during that call. It
        // carries the path of recording.aac in the app's external files directory.
        assertTrue(stopped!!.tempFilePath == expected)
    }
}
