/*
 * Wraps the text in a label-less plain-text clip and sets it as the primary clip, replacing the
 * clipboard's previous content.
 */
package com.client.ytkorean.library_base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts a text on the clipboard.
 */
public class CopyStringUtils {

    public static void CopyString(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
