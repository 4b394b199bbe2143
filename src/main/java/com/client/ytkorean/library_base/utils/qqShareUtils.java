package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Shares to QQ through QQ's open SDK; params are the SDK's share keys (req_type, imageLocalUrl,
 * title, targetUrl, summary, appName...). The outcome is shown as a toast.
 */
public class qqShareUtils {

    /** QQ open platform app id; none is configured in this build. */
    public static String QQ_APP_ID = "";

    public static void ShareToQQ(Activity activity, Bundle params) {
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        tencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                ToastUtil.showToastShort(activity, "分享成功");
            }

            @Override
            public void onError(UiError error) {
                ToastUtil.showToastShort(activity, "分享失败：" + error.errorMessage);
            }

            @Override
            public void onCancel() {
                ToastUtil.showToastShort(activity, "分享已取消");
            }
        });
    }

    public static void ShareToQQ(Fragment fragment, Bundle params) {
        if (fragment.getActivity() != null) {
            ShareToQQ(fragment.getActivity(), params);
        }
    }
}
