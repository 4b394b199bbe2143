package com.veldarex.client.utils;

/**
 * The app's AppUtils is library_base's; this name is the one some screens import.
 */
public class AppUtils extends com.client.ytkorean.library_base.utils.AppUtils {
}
