// Stand-in for the AMap search SDK (com.amap.api.services): reverse geocoding by the nearest place
// of the place data; the result arrives on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

/**
 * Answers from the nearest bundled place rather than the AMap web service, adds that place's
 * address and name only within the query radius, and always reports success.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PoiItem nearest = null;
                float nearestDistance = Float.MAX_VALUE;
                for (PoiItem item : PlaceData.places()) {
                    float distance = PlaceData.distance(query.getPoint(), item.getLatLonPoint());
                    if (distance < nearestDistance) {
                        nearest = item;
                        nearestDistance = distance;
                    }
                }
                String formatAddress = nearest.getCityName() + nearest.getAdName();
                if (nearestDistance <= query.getRadius()) formatAddress += nearest.getSnippet() + nearest.getTitle();
                RegeocodeAddress address = new RegeocodeAddress(formatAddress, nearest.getCityName(),
                        nearest.getCityCode(), nearest.getAdCode(), nearest.getAdName());
                if (mListener != null) {
                    mListener.onRegeocodeSearched(new RegeocodeResult(query, address), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
