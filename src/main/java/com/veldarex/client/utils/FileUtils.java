package com.veldarex.client.utils;

/**
 * The app's FileUtils is library_base's; this name is the one some screens import.
 */
public class FileUtils extends com.client.ytkorean.library_base.utils.FileUtils {
}
