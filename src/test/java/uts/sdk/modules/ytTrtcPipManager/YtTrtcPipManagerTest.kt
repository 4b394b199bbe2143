/*
 * Runs a picture-in-picture start the way a page would: the support check, the manager proxy
 * obtained through UTSBridge, and a start call with a user id and a type. The activity built first
 * is the one expected to enter picture-in-picture, since it is the only activity started in the
 * test.
 */
package uts.sdk.modules.ytTrtcPipManager

import android.app.Activity
import io.dcloud.uts.UTSBridge
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YtTrtcPipManagerTest {

    /** The page checks support, gets the manager's handle and puts its activity into picture-in-picture. */
    @Test
    fun startPutsThePageActivityIntoPictureInPicture() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(isPictureInPictureSupportedByJs())

        val manager = UTSBridge.getJavaScriptClassInstance(getPIPManagerByJs()) as YTTRTCPIPManagerByJsProxy
        manager.startPictureInPictureByJs(YTPIPManagerStartPictureInPictureOptionsJSONObject().apply {
            userId = "teacher"
            type = 1
        })

        assertTrue(activity.isInPictureInPictureMode)
    }
}
