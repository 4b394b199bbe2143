package com.client.ytkorean.library_base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

/**
 * Puts a WeChat id on the clipboard and opens WeChat, where it can be pasted into the search.
 */
public class WxUtil {

    public static void copyWxAndOpen(Context context, String wxId) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("wx", wxId));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (launch == null) {
            ToastUtil.showToastShort(context, "微信号已复制，您的设备还未安装微信");
            return;
        }
        ToastUtil.showToastShort(context, "微信号已复制");
        context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
