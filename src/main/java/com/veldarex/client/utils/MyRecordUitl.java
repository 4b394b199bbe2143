package com.veldarex.client.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/**
 * The microphone recorder (one at a time): AAC in an ADTS file. startRecord picks a new file in
 * the app's cache, startAACRecord writes to the caller's path, for at most maxDuration ms (0: no
 * limit). stopRecord ends it and gives the file's path ("" when nothing was recording).
 */
public class MyRecordUitl {

    public static final String TAG = "MyRecordUitl";

    public static MediaRecorder recorder;
    public static String recordPath = "";
    /**
     * Where startRecord puts its files; clearRecord empties it.
     */
    public static File recordDir;

    public static String startRecord(Context context) {
        recordDir = new File(context.getCacheDir(), "record");
        recordDir.mkdirs();
        String path = new File(recordDir, System.currentTimeMillis() + ".aac").getAbsolutePath();
        startAACRecord(path, 0);
        return path;
    }

    public static void startAACRecord(String path, int maxDuration) {
        release();
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncodingBitRate(96000);
            if (maxDuration > 0) {
                mediaRecorder.setMaxDuration(maxDuration);
            }
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
            recorder = mediaRecorder;
            recordPath = path;
        } catch (Exception e) {
            Log.e(TAG, "record " + path, e);
            mediaRecorder.release();
        }
    }

    public static String stopRecord() {
        String path = recordPath;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stopped at once after starting: the file holds no sound
                Log.e(TAG, "stop " + path, e);
            }
        }
        release();
        return path;
    }

    /**
     * Ends any recording and deletes the files that startRecord made.
     */
    public static void clearRecord() {
        release();
        File[] files = recordDir == null ? null : recordDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        recordPath = "";
    }
}
