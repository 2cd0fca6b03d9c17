/*
 * Keeps one shared instance that any caller reaches through getInstance.
 */
package com.selnolin.sizhuosifangke;

import android.util.Log;

/**
 * Chat-service hook of the app: MainActivity calls connectedListener once the
 * chat service has connected. No chat screens use it here, so it only logs the connection.
 */
public class RongCloudContext {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final RongCloudContext INSTANCE = new RongCloudContext();

    public static RongCloudContext getInstance() {
        return INSTANCE;
    }

    public void connectedListener() {
        Log.d("RongCloudContext", "connected");
    }
}
