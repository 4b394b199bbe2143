/*
 * Starts a download from a URL to a path through the FileDownloader library and passes its
 * pending, progress, completed and error events on to the caller's FileDownLoaderCallBack. The int
 * returned is the id the library gives the started task. The one shared instance holds no state,
 * so each call sets up its own task and listener.
 */
package com.veldarex.client.utils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * Downloads a file to a path through FileDownloader (set up by the screen), reporting to the
 * callback on the main thread. The task id returned pauses it (FileDownloader.getImpl().pause).
 */
public class FileDownloadUtil {

    /** Download steps: queued, bytes so far, done, failed. */
    public interface FileDownLoaderCallBack {
        void downLoadPrepare(BaseDownloadTask task, int soFarBytes, int totalBytes);

        void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

        void downLoadCompleted(BaseDownloadTask task);

        void downLoadError(BaseDownloadTask task, Throwable e);
    }

    private static final FileDownloadUtil INSTANCE = new FileDownloadUtil();

    public static FileDownloadUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Paused and warn events reach the callback as nothing, so a paused download simply stops
     * reporting. A failed download reaches downLoadError with the library's exception.
     */
    public int startDownLoadFileSingle(String url, String path, FileDownLoaderCallBack callBack) {
        return FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        callBack.downLoadPrepare(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // soFarBytes and totalBytes are ints here, as the listener hands them
                        // over.
                        callBack.downLoadProgress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        callBack.downLoadCompleted(task);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        callBack.downLoadError(task, e);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }
}
