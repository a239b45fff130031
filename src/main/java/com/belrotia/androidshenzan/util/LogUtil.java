/*
 * Thin wrapper over android.util.Log with a fixed app tag, plus a separate tag at warning level
 * for network errors.
 */
package com.belrotia.androidshenzan.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {
    private static final String TAG = "ShenZan";
    private static final String NET = "ShenZanNet";

    public static void d(String msg) {
        // String.valueOf turns a null message into "null" instead of failing.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg, Throwable t) {
        Log.d(TAG, String.valueOf(msg), t);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void net(String msg, Throwable t) {
        Log.w(NET, String.valueOf(msg), t);
    }

    /**
     * 有值打印内容，空值打印错误
     */
    public static void LogOrErr(Object o) {
        // A null object is logged at error level as "null"; anything else is logged at debug level
        // through toString.
        if (o == null) {
            Log.e(TAG, "null");
        } else {
            Log.d(TAG, o.toString());
        }
    }
}
