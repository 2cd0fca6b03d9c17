/*
 * Reads and writes strings and ints in one private SharedPreferences file, opened by name on each
 * call.
 */
package com.selnolin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的用户信息与设置（SharedPreferences）。
 * 未保存的字符串读作 ""，未保存的整数读作 -1（IsLogin == -1 表示未登录）。
 */
public class PreferencesUtils {

    private static final String NAME = "sizhuosifangke";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A stored "" cannot be told apart from a missing key.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    /**
     * commit writes to disk synchronously on the calling thread, and its success result is
     * dropped.
     */
    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }

    /**
     * Because -1 is the default, a stored -1 reads the same as a missing key.
     */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, -1);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).commit();
    }
}
