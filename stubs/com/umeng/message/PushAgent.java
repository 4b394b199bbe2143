package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Umeng push (a push service): this host has no push channel, so binding an alias
 * answers, on the main thread, that it did not succeed.
 */
public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    callBack.onMessage(false, "no push service in this host"));
        }
    }
}
