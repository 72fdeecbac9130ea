// Stand-in for the AMap location SDK (com.amap.api.location): the device's position is the setting
// sssy.location ("lat,lng"), else the first place of the search stand-in's place data. Each
// startLocation reports one fix on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

public class AMapLocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            String setting = System.getProperty("sssy.location");
            LatLonPoint point;
            if (setting != null) {
                String[] latLng = setting.split(",");
                point = new LatLonPoint(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()));
            } else {
                point = PlaceData.places().get(0).getLatLonPoint();
            }
            if (mListener != null) mListener.onLocationChanged(new AMapLocation(point.getLatitude(), point.getLongitude()));
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    /**
     * Posts one fix per call, unlike the AMap SDK, which by default keeps locating at an interval
     * until stopped.
     */
    public void startLocation() {
        mHandler.post(mLocate);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mLocate);
    }
}
