package com.veldarex.client.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the text on the clipboard (its first item) and hands it to the caller; null when the
 * clipboard holds none.
 */
public class ClipboardUtils {

    public interface OnClipboardTextListener {
        void onClipboardText(String clipboardText);
    }

    public static void getClipboardText(Context context, OnClipboardTextListener listener) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(context);
        listener.onClipboardText(text == null ? null : text.toString());
    }
}
