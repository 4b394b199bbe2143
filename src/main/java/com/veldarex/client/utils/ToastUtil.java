package com.veldarex.client.utils;

/**
 * The app's ToastUtil is library_base's; this name is the one some screens import.
 */
public class ToastUtil extends com.client.ytkorean.library_base.utils.ToastUtil {
}
