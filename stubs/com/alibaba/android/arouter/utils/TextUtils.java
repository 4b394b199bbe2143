package com.alibaba.android.arouter.utils;

/**
 * Stand-in for ARouter's TextUtils (com.alibaba:arouter-api), of which the app calls isEmpty.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
