/*
 * Stand-in for the Qiniu Android SDK (see UploadManager): told how far an upload is (0..1).
 */
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
