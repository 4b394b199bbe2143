package com.zxy.tiny;

import com.zxy.tiny.core.BatchCompressEngine;

import java.io.File;

/**
 * Stand-in for Tiny (an image compression library): compressing re-encodes each source image as
 * a JPEG of the chosen quality in a "tiny" folder of the temp directory and hands the new paths
 * back on the main thread.
 */
public class Tiny {
    private static Tiny instance;

    public static synchronized Tiny getInstance() {
        if (instance == null) {
            instance = new Tiny();
        }
        return instance;
    }

    public BatchCompressEngine source(File[] files) {
        return new BatchCompressEngine(files);
    }

    public static class FileCompressOptions {
        /** JPEG quality, 0 to 100. */
        public int quality = 76;
        /** True keeps the source's pixel size; false halves it until the longer side is at most 1280. */
        public boolean isKeepSampling = false;
    }
}
