package com.zxy.tiny.core;

import java.io.File;

/**
 * Stand-in for Tiny's batch engine: holds the sources until the output kind is chosen.
 */
public class BatchCompressEngine {
    private final File[] files;

    public BatchCompressEngine(File[] files) {
        this.files = files;
    }

    public BatchFileCompressEngine batchAsFile() {
        return new BatchFileCompressEngine(files);
    }
}
