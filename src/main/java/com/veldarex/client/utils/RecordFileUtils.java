/*
 * Tells whether a recording file exists; null counts as missing.
 */
package com.veldarex.client.utils;

import java.io.File;

/**
 * Recording files.
 */
public class RecordFileUtils {

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }
}
