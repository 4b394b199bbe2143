package com.veldarex.client.utils;

/**
 * The app's PermissionHelper is library_base's; this name is the one some screens import.
 */
public class PermissionHelper extends com.client.ytkorean.library_base.utils.PermissionHelper {
}
