package com.veldarex.client.utils;

/**
 * The app's TimeUtil is library_base's; this name is the one some screens import.
 */
public class TimeUtil extends com.client.ytkorean.library_base.utils.TimeUtil {
}
