/*
 * Builds a SpannableString from text in which the first occurrence of each given part gets its own
 * ForegroundColorSpan.
 */
package com.client.ytkorean.library_base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Text with each of the given parts in one colour.
 */
public class SpannableUtil {

    public static SpannableString changeTextColor(int color, CharSequence text, String... parts) {
        SpannableString span = new SpannableString(text);
        String s = text.toString();
        for (String part : parts) {
            // A null or empty part gives -1 and is skipped, as is a part the text does not
            // contain. For text "abcab" and part "ab", only 0..2 is coloured.
            int index = TextUtils.isEmpty(part) ? -1 : s.indexOf(part);
            if (index >= 0) {
                span.setSpan(new ForegroundColorSpan(color), index, index + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
