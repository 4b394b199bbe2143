package com.client.ytkorean.library_base.utils;

import android.text.TextUtils;

import com.qiniu.android.storage.UploadManager;

/**
 * Uploads a file to the app's Qiniu bucket under a key and tells its listener the file's address
 * there (the bucket's domain and the key). The upload token and the domain are settings given to
 * the app ("app.qiniu.token", "app.qiniu.domain"); without a token Qiniu refuses the upload and the
 * listener hears the error.
 */
public class QiNiuUploadManage {

    public interface UploadListener {
        void onStart();

        void onError(String error);

        void onFinish(String url);
    }

    public static UploadManager uploadManager;

    public static String getUpToken() {
        return System.getProperty("app.qiniu.token", "");
    }

    public static void upload(String path, String token, String key, UploadListener listener) {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        listener.onStart();
        if (TextUtils.isEmpty(token)) {
            listener.onError("上传失败：没有上传凭证");
            return;
        }
        uploadManager.put(path, key, token, (uploadedKey, info, response) -> {
            if (info.isOK()) {
                listener.onFinish(System.getProperty("app.qiniu.domain", "") + uploadedKey);
            } else {
                listener.onError("上传失败：" + info.error);
            }
        }, null);
    }
}
