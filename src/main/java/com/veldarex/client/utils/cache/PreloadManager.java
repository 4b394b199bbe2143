package com.veldarex.client.utils.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Fetches the videos of the pages next to the one playing into the app's cache, so that paging on
 * plays from the file. A task per video url (with its page position) runs in the background;
 * while the pager moves the tasks ahead wait, and when it rests the ones in the direction of
 * travel run. getPlayUrl gives the cached file once it is complete, else the url itself.
 */
public class PreloadManager {

    public static PreloadManager instance;

    public final File cacheDir;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Map<String, Integer> positions = new LinkedHashMap<>();
    public final Map<String, Future<?>> running = new LinkedHashMap<>();
    public boolean paused;

    public PreloadManager(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void addPreloadTask(String url, int position) {
        if (TextUtils.isEmpty(url) || positions.containsKey(url)) {
            return;
        }
        positions.put(url, position);
        if (!paused) {
            start(url);
        }
    }

    public synchronized void removePreloadTask(String url) {
        positions.remove(url);
        cancel(url);
    }

    public synchronized void removeAllPreloadTask() {
        for (String url : positions.keySet().toArray(new String[0])) {
            removePreloadTask(url);
        }
    }

    /**
     * Stops the tasks ahead of position: below it when scrolling back, above it otherwise.
     */
    public synchronized void pausePreload(int position, boolean isReverse) {
        paused = true;
        for (Map.Entry<String, Integer> e : positions.entrySet()) {
            if (isReverse ? e.getValue() < position : e.getValue() > position) {
                cancel(e.getKey());
            }
        }
    }

    /**
     * Runs the tasks ahead of position in the direction of travel.
     */
    public synchronized void resumePreload(int position, boolean isReverse) {
        paused = false;
        for (Map.Entry<String, Integer> e : positions.entrySet()) {
            if (isReverse ? e.getValue() < position : e.getValue() > position) {
                start(e.getKey());
            }
        }
    }

    public String getPlayUrl(String url) {
        File file = cacheFile(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    public final File cacheFile(String url) {
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + ".mp4");
    }

    public final void start(String url) {
        if (cacheFile(url).exists() || running.containsKey(url)) {
            return;
        }
        running.put(url, executor.submit(() -> {
            fetch(url);
            synchronized (PreloadManager.this) {
                running.remove(url);
            }
        }));
    }

    public final void cancel(String url) {
        Future<?> task = running.remove(url);
        if (task != null) {
            task.cancel(true);
        }
    }

    /**
     * Downloads to a part file and renames it when whole, so a half fetch is never played.
     */
    public final void fetch(String url) {
        File target = cacheFile(url), part = new File(cacheDir, target.getName() + ".part");
        cacheDir.mkdirs();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            part.renameTo(target);
        } catch (Exception e) {
            part.delete();
        }
    }
}
