/*
 * getTotalCacheSize sums the recursive sizes of both cache directories through FileUtils and
 * formats the total; clearAllCache empties both through clearDir.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache directories (internal and external): their size as text, and clearing them.
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) {
        long size = FileUtils.getFileSizes(context.getCacheDir());
        // getExternalCacheDir returns null when shared storage is unavailable, so only the
        // internal size counts then.
        File external = context.getExternalCacheDir();
        if (external != null) size += FileUtils.getFileSizes(external);
        return FileUtils.FormetFileSize(size);
    }

    public static void clearAllCache(Context context) {
        clearDir(context.getCacheDir());
        clearDir(context.getExternalCacheDir());
    }

    private static void clearDir(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children != null) {
            // Deletes each child, not dir itself, so the cache directories remain.
            for (File child : children) FileUtils.deleteFile(child);
        }
    }
}
