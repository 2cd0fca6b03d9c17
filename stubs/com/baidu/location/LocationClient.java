/*
 * Every client shares the static test location; start restarts the delivery loop, and stop cancels
 * it but keeps the registered listeners.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the location service, which can't be had here: it knows no location of its
 * own. Once started it delivers, on the main thread at once and then every scan span (at least
 * 1 s) until stopped, only the location a test set with setLocationForTest; with none set it
 * delivers nothing.
 */
public class LocationClient {
    private static BDLocation testLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private int scanSpan;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation location = testLocation;
            if (location != null) {
                // A copy is iterated so a listener may unregister while being called.
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
            if (scanSpan >= 1000) {
                handler.postDelayed(this, scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** Test hook: the location every started client delivers from now on; null delivers none. */
    public static void setLocationForTest(BDLocation location) {
        testLocation = location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        scanSpan = option.scanSpan;
    }

    public void start() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stop() {
        handler.removeCallbacks(deliver);
    }
}
