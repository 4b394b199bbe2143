/*
 * True only for a non-null list holding at least one element.
 */
package com.client.ytkorean.library_base.utils;

import java.util.List;

public class ArrayListUtil {

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
