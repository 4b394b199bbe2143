/*
 * One shared OkHttpClient enqueues every request, so download returns at once and the body streams
 * to the path in 8 KB chunks on OkHttp's callback thread. onMainThread wraps a listener so each
 * call is posted to the main looper in the order made. downloadPicture only picks a file path and
 * delegates to download; updatePhotoMedia is a separate broadcast for an already saved file.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file to a path, telling the listener on the download thread: onStart, onProgress
 * (percent), then onFinish with the path or onFail with the reason. mainThread true would hand
 * the calls to the main thread instead; the screens pass false and post themselves.
 */
public class DownloadUtil {

    /**
     * Shared so downloads reuse one connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void download(String url, String path, DownloadListener listener, boolean mainThread) {
        DownloadListener target = mainThread ? onMainThread(listener) : listener;
        Request request;
        // url() throws IllegalArgumentException for text OkHttp cannot parse; the listener then
        // gets onFail with no onStart.
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            target.onFail("bad url: " + url);
            return;
        }
        target.onStart();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                target.onFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early return,
                // which frees the connection.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status fails as, e.g., "HTTP 404" before any file is opened.
                    if (!response.isSuccessful() || body == null) {
                        target.onFail("HTTP " + response.code());
                        return;
                    }
                    File file = new File(path);
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    // contentLength is -1 when the length is unknown; progress then reports 0 once
                    // and stays there.
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Example: 3,000,000 of 12,000,000 bytes gives 300,000,000 /
                            // 12,000,000 = 25; done is a long so done * 100 does not overflow.
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                target.onProgress(percent);
                            }
                        }
                    }
                    // Reached after both streams have closed, so the file is fully written when
                    // onFinish runs.
                    target.onFinish(file.getAbsolutePath());
                } catch (IOException e) {
                    target.onFail(e.getMessage());
                }
            }
        });
    }

    /** A picture into the app's picture folder, named after the url's last part. */
    public static void downloadPicture(String url, DownloadListener listener, boolean mainThread) {
        String name = Uri.parse(url).getLastPathSegment();
        // A url with no path segment gets a millisecond-timestamp .jpg name.
        if (name == null || name.isEmpty()) name = System.currentTimeMillis() + ".jpg";
        download(url, new File(Constants.getSavePath(), name).getAbsolutePath(), listener, mainThread);
    }

    /** Tells the media scanner about a saved picture, so the gallery lists it. */
    public static void updatePhotoMedia(String path, Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    private static DownloadListener onMainThread(DownloadListener listener) {
        // Posting to one main-looper handler keeps the callbacks in call order.
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        return new DownloadListener() {
            @Override
            public void onStart() {
                main.post(listener::onStart);
            }

            @Override
            public void onProgress(int percent) {
                main.post(() -> listener.onProgress(percent));
            }

            @Override
            public void onFinish(String path) {
                main.post(() -> listener.onFinish(path));
            }

            @Override
            public void onFail(String message) {
                main.post(() -> listener.onFail(message));
            }
        };
    }
}
