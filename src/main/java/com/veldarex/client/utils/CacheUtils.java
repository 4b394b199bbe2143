package com.veldarex.client.utils;

/**
 * The app's CacheUtils is library_base's; this name is the one some screens import.
 */
public class CacheUtils extends com.client.ytkorean.library_base.utils.CacheUtils {
}
