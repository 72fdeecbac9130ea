package com.torvira.sssy.map.lib;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位：one shared task; each startSingleLocate reports one fix to the listener, on the main thread.
 */
public class LocationTask implements AMapLocationListener {
    private static LocationTask mLocationTask;
    private AMapLocationClient mLocationClient;
    private OnLocationGetListener mOnLocationGetListener;

    private LocationTask(Context context) {
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(this);
    }

    public static synchronized LocationTask getInstance(Context context) {
        if (mLocationTask == null) {
            // Keeps the application context, since the instance outlives any activity. Only the
            // first caller's context is used.
            mLocationTask = new LocationTask(context.getApplicationContext());
        }
        return mLocationTask;
    }

    public void setOnLocationGetListener(OnLocationGetListener onLocationGetListener) {
        // Only one listener is held, and a new one replaces the old.
        mOnLocationGetListener = onLocationGetListener;
    }

    /** 单次定位 */
    public void startSingleLocate() {
        mLocationClient.startLocation();
    }

    /** Drops a pending fix and the listener; the task can be started again later. */
    public void onDestroy() {
        mLocationClient.stopLocation();
        mOnLocationGetListener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // After onDestroy the listener is null, and the fix is dropped.
        if (mOnLocationGetListener != null) {
            mOnLocationGetListener.onLocationGet(new PositionEntity(location.getLatitude(), location.getLongitude()));
        }
    }
}
