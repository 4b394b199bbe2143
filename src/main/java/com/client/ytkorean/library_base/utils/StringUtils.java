package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Counts in short form, number checks and text with one part coloured or clickable.
 */
public class StringUtils {

    /**
     * 9999 stays "9999"; from ten thousand on the count is shown in ten thousands ("1.2w").
     */
    public static String getSimpleCount(long count) {
        return FormatUtils.numFormatToWan(count);
    }

    /**
     * True for a non-empty run of digits.
     */
    public static boolean isNumber(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    /**
     * text with every occurrence of key in color.
     */
    public static CharSequence getColorStr(String text, String key, int color) {
        if (text == null) return "";
        SpannableString span = new SpannableString(text);
        if (TextUtils.isEmpty(key)) return span;
        int index = text.indexOf(key);
        while (index >= 0) {
            span.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(key, index + key.length());
        }
        return span;
    }

    /**
     * text with the first occurrence of key in the text appearance style.
     */
    public static CharSequence getColorStr(Context context, String text, String key, int style) {
        SpannableString span = new SpannableString(text);
        int index = TextUtils.isEmpty(key) ? -1 : text.indexOf(key);
        if (index >= 0) {
            span.setSpan(new TextAppearanceSpan(context, style), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * text whose first occurrence of key is drawn in color and runs listener when tapped (the
     * TextView needs a LinkMovementMethod for the tap).
     */
    public static CharSequence getClickStr(String text, String key, int color, View.OnClickListener listener) {
        SpannableString span = new SpannableString(text);
        int index = TextUtils.isEmpty(key) ? -1 : text.indexOf(key);
        if (index >= 0) {
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
