/*
 * Stand-in for the Qiniu Android SDK's uploader (com.qiniu.android.storage.UploadManager): the
 * SDK is served, but it sends files to Qiniu's cloud, which can't be reached here. This one sends
 * the same form upload (token, key, file) to the backend stand-in, at the address the app.api.url
 * setting names ("api/qiniu/upload"), which keeps the file under its key when the token is one
 * it issued. The answer comes on the main thread, as the SDK's does.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(new File(filePath), key, token, handler, options);
    }

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject response = null;
            try {
                String host = System.getProperty("app.api.url");
                if (host == null) {
                    throw new IOException("没有上传地址");
                }
                String type = options == null || options.mimeType == null ? "application/octet-stream" : options.mimeType;
                MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", token == null ? "" : token)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type), file));
                if (key != null) {
                    form.addFormDataPart("key", key);
                }
                Request request = new Request.Builder().url(host + (host.endsWith("/") ? "" : "/") + "api/qiniu/upload")
                        .post(form.build()).build();
                try (Response answer = CLIENT.newCall(request).execute()) {
                    JSONObject body = new JSONObject(answer.body().string());
                    boolean ok = answer.code() == 200 && body.optInt("code", -1) == 0;
                    response = ok ? body.optJSONObject("data") : null;
                    info = new ResponseInfo(answer.code(), ok ? null : body.optString("msg"));
                }
                if (options != null && options.progressHandler != null) {
                    options.progressHandler.progress(key, 1.0);
                }
            } catch (IOException | org.json.JSONException e) {
                info = new ResponseInfo(-1, String.valueOf(e.getMessage()));
            }
            ResponseInfo done = info;
            JSONObject answer = response;
            new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, done, answer));
        }, "qiniu-upload").start();
    }
}
