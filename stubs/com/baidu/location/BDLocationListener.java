package com.baidu.location;

/** Plain stand-in for the location service's listener, which can't be had here. */
public interface BDLocationListener {
    /**
     * The test LocationClient calls only onReceiveLocation, on the main thread, and never
     * onConnectHotSpotMessage.
     */
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String message, int type);
}
