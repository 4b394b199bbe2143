/*
 * Turns a recording's sound into POINTS loudness values for drawing its wave line. The caller sets
 * the source and the callback, then play() starts a thread that runs decode(). decode() feeds the
 * first audio track through a MediaCodec decoder and keeps each 16-bit sample's size. lineOf()
 * then averages those samples into the points, with their lowest and highest. release() only
 * raises a flag, and the decode thread checks it.
 */
package com.veldarex.client.utils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.veldarex.client.module.LineListData;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a recording (a file or a URL) and hands back its wave line: the sound decoded to 16-bit
 * PCM, cut into POINTS equal stretches, each the average loudness of its samples, with the
 * lowest and highest of them. play() works on its own thread; the callback is called there.
 */
public class MP3RadioStreamPlayer {

    public static final String TAG = "MP3RadioStreamPlayer";
    public static final int POINTS = 21;

    public String urlString;
    public getResultCallback callback;
    /**
     * Volatile because release() sets it on the caller's thread while the decode thread reads it
     * on every loop turn.
     */
    public volatile boolean released;

    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }

    public void setCallback(getResultCallback callback) {
        this.callback = callback;
    }

    public void play() throws IOException {
        new Thread(() -> {
            try {
                List<Float> levels = decode();
                // An empty list gives no callback. This happens with a source that has no audio
                // track, or when release() comes before any output.
                if (!released && callback != null && !levels.isEmpty()) {
                    callback.getLineData(lineOf(levels));
                }
            } catch (Exception e) {
                Log.e(TAG, "wave of " + urlString, e);
            }
        }, TAG).start();
    }

    public void release() {
        released = true;
    }

    /**
     * The absolute value of each decoded sample.
     */
    public List<Float> decode() throws IOException {
        // The extractor is released in finally, also on the early return when no track is audio.
        MediaExtractor extractor = new MediaExtractor();
        List<Float> samples = new ArrayList<>();
        try {
            extractor.setDataSource(urlString);
            MediaFormat format = null;
            // The loop stops at the first track whose MIME type starts with "audio/", and only
            // that track is selected.
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                    format = extractor.getTrackFormat(i);
                    extractor.selectTrack(i);
                }
            }
            if (format == null) {
                return samples;
            }
            MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            // Each turn feeds at most one compressed sample and drains at most one decoded buffer.
            // Each wait lasts up to 10 ms, since the timeouts are in microseconds.
            while (!outputDone && !released) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(10_000);
                    if (in >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                        if (size < 0) {
                            // When the extractor runs dry, an empty buffer flagged end-of-stream
                            // is queued once. The decoder carries the flag onto its last output
                            // buffer, which ends the loop.
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10_000);
                if (out >= 0) {
                    // Reads little-endian shorts from info.offset, info.size / 2 of them, so a
                    // 4096-byte buffer gives 2048 values.
                    ByteBuffer pcm = codec.getOutputBuffer(out).order(ByteOrder.LITTLE_ENDIAN);
                    pcm.position(info.offset);
                    for (int i = 0; i < info.size / 2; i++) {
                        samples.add((float) Math.abs(pcm.getShort()));
                    }
                    codec.releaseOutputBuffer(out, false);
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
            codec.stop();
            codec.release();
        } finally {
            extractor.release();
        }
        return samples;
    }

    /**
     * Splits the samples into POINTS runs of stretch = size / POINTS each, at least 1. With 100
     * samples, stretch is 4, so the points cover samples 0 to 83 and the last 16 are not averaged.
     */
    public static LineListData lineOf(List<Float> samples) {
        LineListData data = new LineListData();
        data.lineList = new ArrayList<>();
        data.lineAvgMax = Float.MIN_VALUE;
        data.lineAvgMin = Float.MAX_VALUE;
        int stretch = Math.max(1, samples.size() / POINTS);
        for (int p = 0; p < POINTS; p++) {
            float sum = 0;
            int n = 0;
            for (int i = p * stretch; i < Math.min(samples.size(), (p + 1) * stretch); i++, n++) {
                sum += samples.get(i);
            }
            LineListData.LineBean bean = new LineListData.LineBean();
            // A run past the end averages to 0. With 10 samples, stretch is 1: points 0 to 9 hold
            // one sample each, and points 10 to 20 are 0, which sets lineAvgMin to 0.
            bean.avg = n == 0 ? 0 : sum / n;
            data.lineList.add(bean);
            data.lineAvgMax = Math.max(data.lineAvgMax, bean.avg);
            data.lineAvgMin = Math.min(data.lineAvgMin, bean.avg);
        }
        return data;
    }

    public interface getResultCallback {
        void getLineData(LineListData data);
    }
}
