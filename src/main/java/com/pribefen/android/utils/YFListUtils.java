/*
 * Treats a null list or a null map the same as an empty one.
 */
package com.pribefen.android.utils;

import java.util.List;
import java.util.Map;

public class YFListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
