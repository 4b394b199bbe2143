/*
 * Drives exportMediaByJs with an options object whose success and fail callbacks both store their
 * first argument in out[0] and count down one latch. A test therefore tells the two outcomes apart
 * by the type it finds in out[0]. Each input file is a real file in the cache directory holding
 * its own name as text. One test follows a mix to its output file and also checks the ffmpeg
 * command that buildComposeAudioCommand builds for the same tracks. The other test passes a
 * missing track.
 */
package uts.sdk.modules.ytMediaContainer

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class YtMediaContainerTest {
    private val dir = RuntimeEnvironment.getApplication().cacheDir

    /**
     * Writing the name as content makes the path exist on disk.
     */
    private fun file(name: String) = File(dir, name).apply { writeText(name) }.absolutePath

    private fun options(tracks: UTSArray<MediaContainerTrack>, done: CountDownLatch, out: Array<Any?>) =
        MediaContainerOptionsJSONObject().apply {
            source = file("video.mp4")
            kind = "audio"
            this.tracks = tracks
            success = UTSCallback { out[0] = it[0]; done.countDown() }
            fail = UTSCallback { out[0] = it[0]; done.countDown() }
        }

    /** Background plus one dub becomes one amix command; the page gets the mixed file's path. */
    @Test
    fun mixOfTwoTracksReturnsTheOutputPath() {
        val background = file("bg.mp3")
        val dub = file("dub.mp3")
        // Each track is a path, a volume and a delay in ms. The background has volume 3 and no
        // delay, and the dub has volume 2 and a delay of 1500.
        val tracks = UTSArray(MediaContainerTrack(background, 3, 0), MediaContainerTrack(dub, 2, 1500))
        val done = CountDownLatch(1)
        val out = arrayOfNulls<Any>(1)

        exportMediaByJs(options(tracks, done, out))

        assertTrue(done.await(10, TimeUnit.SECONDS))
        val outputUrl = (out[0] as MediaContainerResult).outputUrl
        // The mixed file is written under filesDir with the dub_audio_compose_ prefix, and it must
        // exist once success is reported.
        assertTrue(outputUrl.startsWith(RuntimeEnvironment.getApplication().filesDir.absolutePath + "/com.example.app/video/dub_audio_compose_"))
        assertTrue(File(outputUrl).isFile)
        // The background path and its volume go to the builder separately from the other tracks,
        // so only tracks[1] is passed. The dub's 1500 ms delay appears as adelay=1500|1500, one
        // value per channel, and amix=2 mixes the two labelled inputs.
        assertEquals(listOf("ffmpeg", "-i", background, "-i", dub, "-filter_complex",
            "[0]volume=volume=6dB:precision=double[del0];[1]volume=volume=12dB:precision=double,adelay=1500|1500[del1];[del0][del1]amix=2",
            "-y", "-c:a", "mp3", "-ac", "2", outputUrl),
            buildComposeAudioCommand(background, UTSArray(tracks[1]), 3, outputUrl))
    }

    @Test
    fun missingTrackFailsWithItsMessage() {
        val done = CountDownLatch(1)
        val out = arrayOfNulls<Any>(1)
        val missing = File(dir, "none.mp3").absolutePath

        // The second track, at index 1, points at a file that was never written.
        exportMediaByJs(options(UTSArray(MediaContainerTrack(file("bg.mp3"), 1, 0), MediaContainerTrack(missing, 1, 0)), done, out))

        // out[0] is read without waiting on the latch, so the fail callback must already have run
        // inside exportMediaByJs.
        assertEquals("音轨文件不存在: " + missing + "，索引: 1", (out[0] as MediaContainerFail).errMsg)
    }
}
