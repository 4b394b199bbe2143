package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for Tiny's batch-to-file engine: decodes and re-encodes each source on a background
 * thread, then calls back on the main thread.
 */
public class BatchFileCompressEngine {
    private static final int MAX_SIDE = 1280;
    private final File[] files;
    private Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

    BatchFileCompressEngine(File[] files) {
        this.files = files;
    }

    public BatchFileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        if (options != null) {
            this.options = options;
        }
        return this;
    }

    public void batchCompress(FileBatchCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String[] out = compressAll();
            main.post(() -> callback.callback(out != null, out));
        }, "tiny").start();
    }

    private String[] compressAll() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "tiny");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String[] out = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(files[i].getPath(), decode);
            int sample = 1;
            while (!options.isKeepSampling && Math.max(decode.outWidth, decode.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            decode.inJustDecodeBounds = false;
            decode.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(files[i].getPath(), decode);
            if (bitmap == null) {
                return null;
            }
            File target = new File(dir, "tiny-" + System.nanoTime() + "-" + i + ".jpg");
            try (OutputStream stream = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream)) {
                    return null;
                }
            } catch (IOException e) {
                return null;
            } finally {
                bitmap.recycle();
            }
            out[i] = target.getPath();
        }
        return out;
    }
}
