package com.cymevio.igas.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
    public static boolean isDebug = true;

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }
}
