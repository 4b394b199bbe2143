/*
 * Both files go through one private writer and reader: put picks the editor method from the
 * value's runtime type, get picks the getter from the default's type and returns it boxed. Every
 * write uses apply().
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings. put/get keep values of the default value's type; clear wipes them (e.g. on
 * logout). putNotClear/getNotClear keep values in a second file that clear leaves alone.
 */
public class SharedPreferenceUtil {

    /** Suffix of the file that clear leaves alone; the other file is named after the package. */
    private static final String NOT_CLEAR = "_not_clear";

    public static void put(Context context, String key, Object value) {
        put(context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE), key, value);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return get(context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE), key, defaultValue);
    }

    public static void putNotClear(Context context, String key, Object value) {
        put(context.getSharedPreferences(context.getPackageName() + NOT_CLEAR, Context.MODE_PRIVATE), key, value);
    }

    public static Object getNotClear(Context context, String key, Object defaultValue) {
        return get(context.getSharedPreferences(context.getPackageName() + NOT_CLEAR, Context.MODE_PRIVATE), key, defaultValue);
    }

    public static void clear(Context context) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().clear().apply();
    }

    private static void put(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // The value's boxed type decides the stored type: put(context, k, 5) stores an int, 5L a
        // long.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Other types store their toString text, e.g. a Double 1.5 as "1.5"; a null value
            // removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    private static Object get(SharedPreferences sp, String key, Object defaultValue) {
        // Reading a key with a default of another type than it was stored as throws
        // ClassCastException, e.g. an int read with a Long default.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // A null default reads the key as a string and returns null when it is absent.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
