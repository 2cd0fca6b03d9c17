/*
 * No argument is read or stored by any method.
 */
package com.baidu.mobstat;

import android.content.Context;

/** Plain stand-in for the analytics service, which can't be had here: accepts every call (a null Context too) and does nothing. */
public class StatService {
    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval) {
    }

    public static void setSessionTimeOut(int seconds) {
    }

    public static void setDebugOn(boolean on) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
