/*
 * Alias and stopped flag are statics shared by every Context and test and are never reset; no push
 * server is contacted.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;

/**
 * Plain stand-in for the push service, which can't be had here: the alias and the stopped
 * state are kept locally (getAlias, isPushStopped) and setAlias answers success (0) at once.
 */
public class JPushInterface {
    private static String alias = "";
    private static boolean stopped;

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) {
            callback.gotResult(0, alias, Collections.<String>emptySet());
        }
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static String getAlias() {
        return alias;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
