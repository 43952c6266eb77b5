/*
 * Null-tolerant string helpers. For "  ", isEmpty returns true and trimNull returns "".
 */
package com.seltaza.igas.utils;

public class StringUtils {

    /**
     * null 或只有空白时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 去掉首尾空白，null 变为 ""
     */
    public static String trimNull(String str) {
        return str == null ? "" : str.trim();
    }
}
