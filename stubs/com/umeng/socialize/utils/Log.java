package com.umeng.socialize.utils;

/** Plain stand-in for the share service's logger, which can't be had here: writes to logcat. */
public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
