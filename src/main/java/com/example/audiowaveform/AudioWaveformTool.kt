/*
 * Builds a display waveform in three steps. readPeaks turns the bytes into one absolute peak per
 * frame. generateWaveform splits those frames into targetSamples buckets and keeps each bucket's
 * maximum, scaled to 0..100. generateWaveformAsync runs the same work on a new thread and routes
 * either the result or the Exception's message to a WaveformDataCallback.
 */
package com.example.audiowaveform

import java.io.File
import java.io.IOException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Reduces a WAV file (8- or 16-bit PCM, any channel count) or a raw 16-bit little-endian mono PCM
 * file to targetSamples peak values on a 0..100 scale.
 */
object AudioWaveformTool {

    fun generateWaveform(audioPath: String, targetSamples: Int): List<Int> {
        if (targetSamples <= 0) {
            throw IllegalArgumentException("targetSamples 必须大于 0: " + targetSamples)
        }
        val file = File(audioPath)
        if (!file.isFile) {
            throw IOException("文件不存在: " + audioPath)
        }
        val peaks = readPeaks(file.readBytes())
        if (peaks.isEmpty()) {
            throw IOException("没有音频数据: " + audioPath)
        }
        // Bucket i covers frames [i*n/t, (i+1)*n/t), at least one frame each.
        val waveform = ArrayList<Int>(targetSamples)
        for (i in 0 until targetSamples) {
            // Products are computed as Long so i times the frame count cannot overflow Int, and
            // from is clamped to the last frame. With 10 frames and 4 buckets the ranges are 0-2,
            // 2-5, 5-7 and 7-10.
            val from = min((i.toLong() * peaks.size / targetSamples).toInt(), peaks.size - 1)
            // Each bucket reads at least one frame, so when there are fewer frames than buckets,
            // frames repeat: 3 frames into 5 buckets read frames 0, 0, 1, 1 and 2.
            val to = max(from + 1, ((i + 1).toLong() * peaks.size / targetSamples).toInt())
            var peak = 0
            for (j in from until min(to, peaks.size)) {
                peak = max(peak, peaks[j])
            }
            // A peak of 32768 maps to 100 and 16384 maps to 50; integer division truncates, so
            // 32767 gives 99.
            waveform.add(peak * 100 / 32768)
        }
        return waveform
    }

    /**
     * Computes on a worker thread; the callback runs there too.
     */
    fun generateWaveformAsync(audioPath: String, targetSamples: Int, callback: WaveformDataCallback) {
        Thread {
            try {
                callback.onWaveformDataGenerated(generateWaveform(audioPath, targetSamples))
            } catch (e: Exception) {
                callback.onWaveformError(e.message ?: e.toString())
            }
        }.start()
    }

    /**
     * Absolute amplitude of each frame (the loudest channel), 0..32768.
     */
    private fun readPeaks(bytes: ByteArray): IntArray {
        var offset = 0
        var length = bytes.size
        var channels = 1
        var bits = 16
        // Input without a RIFF/WAVE header keeps these defaults and is read from byte 0 as 16-bit
        // mono.
        if (length >= 12 && String(bytes, 0, 4, Charsets.US_ASCII) == "RIFF" && String(bytes, 8, 4, Charsets.US_ASCII) == "WAVE") {
            var pos = 12
            // Reset so that a WAV without a data chunk yields zero frames, which generateWaveform
            // rejects.
            length = 0
            while (pos + 8 <= bytes.size) {
                val id = String(bytes, pos, 4, Charsets.US_ASCII)
                val size = readInt(bytes, pos + 4)
                if (id == "fmt ") {
                    if (readShort(bytes, pos + 8) != 1) throw IOException("不是 PCM WAV 文件")
                    channels = max(1, readShort(bytes, pos + 10))
                    bits = readShort(bytes, pos + 22)
                } else if (id == "data") {
                    offset = pos + 8
                    // Clamped so a data chunk claiming more bytes than the file holds reads only
                    // the bytes that are present.
                    length = min(size, bytes.size - offset)
                    break
                }
                pos += 8 + size + (size and 1)
            }
            if (bits != 8 && bits != 16) throw IOException("不支持的采样位数: " + bits)
        }
        val frameSize = channels * bits / 8
        // Integer division drops any trailing partial frame; with 2 channels of 16 bits, a frame
        // is 4 bytes.
        val peaks = IntArray(length / frameSize)
        for (f in peaks.indices) {
            var peak = 0
            for (c in 0 until channels) {
                val p = offset + f * frameSize + c * bits / 8
                // 16-bit samples are little-endian and signed, with the high byte keeping its
                // sign. 8-bit samples are unsigned and centred on 128, then shifted up by 8, so
                // both widths share the ±32768 range.
                val sample = if (bits == 16) (bytes[p].toInt() and 0xff) or (bytes[p + 1].toInt() shl 8)
                             else ((bytes[p].toInt() and 0xff) - 128) shl 8
                peak = max(peak, abs(sample))
            }
            peaks[f] = peak
        }
        return peaks
    }

    private fun readShort(b: ByteArray, p: Int): Int = (b[p].toInt() and 0xff) or ((b[p + 1].toInt() and 0xff) shl 8)

    private fun readInt(b: ByteArray, p: Int): Int = readShort(b, p) or (readShort(b, p + 2) shl 16)
}
