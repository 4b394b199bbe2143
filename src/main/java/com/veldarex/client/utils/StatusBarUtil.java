package com.veldarex.client.utils;

/**
 * The app's StatusBarUtil is library_base's; this name is the one some screens import.
 */
public class StatusBarUtil extends com.client.ytkorean.library_base.utils.StatusBarUtil {
}
