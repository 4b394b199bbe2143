package com.veldarex.client.utils;

/**
 * The app's SpannableUtil is library_base's; this name is the one some screens import.
 */
public class SpannableUtil extends com.client.ytkorean.library_base.utils.SpannableUtil {
}
