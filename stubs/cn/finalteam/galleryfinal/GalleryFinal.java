package cn.finalteam.galleryfinal;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for GalleryFinal (a photo and video picker with its own gallery and camera screens).
 * This host has no gallery or camera, so the user's choice comes from {@link #choose}: whoever
 * plays the user (a test, or a launcher) names the files first, and the next open* call hands
 * them back on the main thread as PhotoInfo items (path, mime type, and pixel size for images).
 * With nothing chosen, the callback gets a failure.
 */
public class GalleryFinal {
    private static final List<File> chosen = new ArrayList<>();
    private static CoreConfig coreConfig;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /** Stand-in only: the files the user picks or shoots next, in order. */
    public static synchronized void choose(File... files) {
        chosen.clear();
        chosen.addAll(Arrays.asList(files));
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        openGalleryMuti(requestCode, maxSize, callback, false);
    }

    /** With onlyImage, videos among the chosen files are left out. */
    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback, boolean onlyImage) {
        deliver(requestCode, maxSize, onlyImage, callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        deliver(requestCode, 1, true, callback);
    }

    private static synchronized void deliver(int requestCode, int maxSize, boolean onlyImage, OnHanlderResultCallback callback) {
        List<PhotoInfo> result = new ArrayList<>();
        for (File file : chosen) {
            if (result.size() >= maxSize) {
                break;
            }
            PhotoInfo info = describe(file);
            if (info != null && (!onlyImage || info.getMineType().startsWith("image/"))) {
                result.add(info);
            }
        }
        chosen.clear();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (result.isEmpty()) {
                callback.onHanlderFailure(requestCode, "未选择照片");
            } else {
                callback.onHanlderSuccess(requestCode, result);
            }
        });
    }

    private static PhotoInfo describe(File file) {
        if (!file.isFile()) {
            return null;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        String mime;
        switch (ext) {
            case "jpg":
            case "jpeg":
                mime = "image/jpeg";
                break;
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                mime = "image/" + ext;
                break;
            case "mp4":
            case "webm":
                mime = "video/" + ext;
                break;
            case "3gp":
                mime = "video/3gpp";
                break;
            default:
                return null;
        }
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(file.getAbsolutePath());
        info.setMineType(mime);
        if (mime.startsWith("image/")) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            info.setWidth(Math.max(bounds.outWidth, 0));
            info.setHeight(Math.max(bounds.outHeight, 0));
        }
        return info;
    }
}
