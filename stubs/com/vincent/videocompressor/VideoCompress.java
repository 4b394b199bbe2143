package com.vincent.videocompressor;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for VideoCompressor (MediaCodec transcoding, which this host cannot run): the
 * "compressed" video is a copy of the source at the destination path, made on a background task
 * that reports onStart, then onSuccess, or onFail when the copy fails.
 */
public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static VideoCompressTask compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        VideoCompressTask task = new VideoCompressTask(listener);
        task.execute(srcPath, destPath);
        return task;
    }

    public static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
        private final CompressListener listener;

        public VideoCompressTask(CompressListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            try {
                File dest = new File(paths[1]);
                File parent = dest.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                Files.copy(new File(paths[0]).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                // Progress comes only once, at 100, after the whole copy, while the library
                // reports it repeatedly as it transcodes; the result here is the same size as the
                // source.
                publishProgress(100f);
                return true;
            } catch (IOException | RuntimeException e) {
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
            if (listener != null) {
                listener.onProgress(percent[0]);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (listener == null) {
                return;
            }
            if (result) {
                listener.onSuccess();
            } else {
                listener.onFail();
            }
        }
    }
}
