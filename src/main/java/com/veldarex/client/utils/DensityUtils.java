package com.veldarex.client.utils;

import com.client.ytkorean.library_base.utils.DensityUtil;

/**
 * The app's unit conversion is library_base's DensityUtil; this name is the one some screens
 * import.
 */
public class DensityUtils extends DensityUtil {
}
