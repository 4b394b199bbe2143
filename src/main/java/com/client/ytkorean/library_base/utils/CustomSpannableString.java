package com.client.ytkorean.library_base.utils;

import android.text.SpannableString;

/**
 * A text that parts of can be styled (SpannableUtil colours them).
 */
public class CustomSpannableString extends SpannableString {

    public CustomSpannableString(CharSequence source) {
        super(source);
    }
}
