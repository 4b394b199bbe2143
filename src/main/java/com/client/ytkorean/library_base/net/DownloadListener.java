package com.client.ytkorean.library_base.net;

/**
 * Progress of a file download: started, percent done, finished (the saved file's path) or
 * failed (why).
 */
public interface DownloadListener {

    void onStart();

    void onProgress(int percent);

    void onFinish(String path);

    void onFail(String message);
}
