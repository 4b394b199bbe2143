package com.client.ytkorean.library_base.utils;

import android.text.TextUtils;

import com.qiniu.android.storage.UploadManager;

/**
 * Uploads a file to the app's Qiniu bucket under a key and tells its listener the file's address
 * there: the answer's "url", which the server that issues the tokens has the upload answer. The
 * caller passes a token that server issued (QiNiuUtil.getUpToken()); without one the listener
 * hears the error.
 */
public class QiNiuUploadManage {

    public interface UploadListener {
        void onStart();

        void onError(String error);

        void onFinish(String url);
    }

    public static UploadManager uploadManager;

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
                listener.onFinish(response.optString("url"));
            } else {
                listener.onError("上传失败：" + info.error);
            }
        }, null);
    }
}
