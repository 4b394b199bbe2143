package com.veldarex.client.utils;

/**
 * The app's AppConfigUtils is library_base's; this name is the one some screens import.
 */
public class AppConfigUtils extends com.client.ytkorean.library_base.utils.AppConfigUtils {
}
