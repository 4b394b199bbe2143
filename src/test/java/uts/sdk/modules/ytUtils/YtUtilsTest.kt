/*
 * Calls the utility module's JS entry points directly. It covers waveform generation from a WAV
 * file written by writeWav, deletion of a work's homework directory, and the three number checks
 * on strings. Waveform results come back through success and fail callbacks that count down
 * latches the test waits on.
 */
package uts.sdk.modules.ytUtils

import io.dcloud.uts.UTSCallback
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class YtUtilsTest {

    /** 16-bit mono WAV: 800 silent frames, then 800 frames at half scale. */
    private fun writeWav(): File {
        val frames = 1600
        // The buffer holds 44 header bytes plus 2 bytes per 16-bit sample. The RIFF size counts
        // everything after its own 8 bytes, so it is 36 + 3200.
        val buf = ByteBuffer.allocate(44 + frames * 2).order(ByteOrder.LITTLE_ENDIAN)
        buf.put("RIFF".toByteArray()).putInt(36 + frames * 2).put("WAVE".toByteArray())
        // The format fields are PCM format 1, one channel, 16000 Hz, a byte rate of 32000 = 16000
        // × 2 bytes, a block align of 2 and 16 bits per sample.
        buf.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(16000).putInt(32000).putShort(2).putShort(16)
        buf.put("data".toByteArray()).putInt(frames * 2)
        // Loud frames alternate between +16384 and -16384, half of the 32768 full scale.
        for (i in 0 until frames) buf.putShort(if (i < 800) 0 else (if (i % 2 == 0) 16384 else -16384).toShort())
        return File(RuntimeEnvironment.getApplication().cacheDir, "voice.wav").apply { writeBytes(buf.array()) }
    }

    /** The page asks for 20 waveform points of a WAV file and gets them as a JSON array. */
    @Test
    fun waveformOfAWavFileHasTheAskedNumberOfSamples() {
        val done = CountDownLatch(1)
        var result = ""
        generateWaveformByJs(GenerateWaveformOptionsJSONObject().apply {
            path = writeWav().absolutePath
            samples = 20
            success = UTSCallback { result = it[0] as String; done.countDown() }
        })

        assertTrue(done.await(10, TimeUnit.SECONDS))
        val points = JSONArray(result)
        // 1600 frames over 20 points gives 80 frames per point. Points 0 to 9 cover only the
        // silent first 800 frames and read 0. Points 10 to 19 cover only the loud frames, and the
        // last one reads 50, in line with half scale.
        assertEquals(20, points.length())
        assertEquals(0, points.getInt(0))
        assertEquals(50, points.getInt(19))

        // a missing file reaches the page's fail callback
        val failed = CountDownLatch(1)
        var error = ""
        generateWaveformByJs(GenerateWaveformOptionsJSONObject().apply {
            path = File(RuntimeEnvironment.getApplication().cacheDir, "none.wav").absolutePath
            samples = 20
            success = UTSCallback { done.countDown() }
            fail = UTSCallback { error = it[0] as String; failed.countDown() }
        })
        assertTrue(failed.await(10, TimeUnit.SECONDS))
        // The error text names the missing file.
        assertTrue(error.contains("none.wav"))
    }

    /** A work's homework directory, with the files picked into it, is deleted. */
    @Test
    fun deleteLocalFileRemovesTheWorksDirectory() {
        val dir = File(getHomeworkFileDir(RuntimeEnvironment.getApplication(), "7"))
        // writeText needs the directory to exist, so the test relies on getHomeworkFileDir having
        // created it. The work id goes in here as the string 7, and as the number 7 to
        // deleteLocalFileByJs.
        File(dir, "essay.txt").writeText("작문")
        deleteLocalFileByJs(7)
        // The directory is removed even though it still holds essay.txt.
        assertFalse(dir.exists())
    }

    @Test
    fun numberChecks() {
        assertTrue(isNumberByJs("12"))
        assertTrue(isNumberByJs("12.5"))
        // A leading minus sign or an empty string is not a number, and a trailing dot is not a
        // decimal. isNumericByJs accepts only digits, leading zeros included.
        assertFalse(isNumberByJs("-1"))
        assertFalse(isNumberByJs(""))
        assertFalse(isDecimalByJs("12."))
        assertTrue(isNumericByJs("007"))
        assertFalse(isNumericByJs("1.5"))
    }
}
