/*
 * Stand-in for the Qiniu Android SDK's upload answer (com.qiniu.android.http.ResponseInfo): the
 * SDK is served, but Qiniu's cloud can't be reached here, so uploads go to the backend stand-in
 * (see storage/UploadManager).
 */
package com.qiniu.android.http;

public final class ResponseInfo {

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
