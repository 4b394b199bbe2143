package com.veldarex.client.utils;

/**
 * The app's SharedPreferenceUtil is library_base's; this name is the one some screens import.
 */
public class SharedPreferenceUtil extends com.client.ytkorean.library_base.utils.SharedPreferenceUtil {
}
