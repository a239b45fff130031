package com.tencent.mm.opensdk.utils;

/** Stand-in for the WeChat open SDK's Log: error lines go to the app's ILog when one is set, else to android.util.Log. */
public class Log {
    private static ILog impl;

    public static void setLogImpl(ILog log) {
        impl = log;
    }

    public static void e(String tag, String msg) {
        if (impl != null) {
            impl.e(tag, msg);
        } else {
            android.util.Log.e(tag, msg);
        }
    }
}
