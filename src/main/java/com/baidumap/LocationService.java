/*
 * Callers attach listeners with registerListener and then call start; the constructor has already
 * applied every option, so results flow to each registered listener with no further setup.
 */
package com.baidumap;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps a location client set up like MainActivity's: high accuracy, bd09ll coordinates, an
 * address (province and city) with each result, one result about every second once started.
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        // The application context is held instead of the one passed in, so a long-lived service
        // does not keep an activity alive.
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void start() {
        client.start();
    }
}
