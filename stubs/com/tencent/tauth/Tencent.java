package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for QQ's open SDK (Tencent Open Platform; not served by Maven Central). QQ sharing
 * needs the QQ app and a registered app id, neither of which exists here: a share request is
 * answered with an error, as the SDK does when QQ can't take it.
 */
public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String reason = appId == null || appId.isEmpty() ? "缺少QQ应用ID" : "未安装QQ";
        if (listener != null) {
            listener.onError(new UiError(-1, reason, null));
        }
    }
}
