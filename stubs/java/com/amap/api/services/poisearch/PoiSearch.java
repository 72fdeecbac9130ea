// Stand-in for the AMap search SDK (com.amap.api.services): keyword search within a city over the
// place data; the result arrives on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    public static class Query {
        private final String mQuery;
        private final String mCity;

        /** The place data has no categories, so ctgr is not used. */
        public Query(String query, String ctgr, String city) {
            mQuery = query;
            mCity = city;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    private final Query mQuery;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String keyword = mQuery.mQuery.trim();
                ArrayList<PoiItem> pois = new ArrayList<>();
                for (PoiItem item : PlaceData.places()) {
                    if (inCity(item, mQuery.mCity) && (inCity(item, keyword) || item.getTitle().contains(keyword)
                            || item.getSnippet().contains(keyword) || item.getAdName().contains(keyword))) {
                        pois.add(item);
                    }
                }
                // This always passes CODE_AMAP_SUCCESS with every match at once; the AMap SDK
                // returns results a page at a time and passes an error code on failure.
                if (mListener != null) mListener.onPoiSearched(new PoiResult(pois), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /** A city is named by its name, city code or adcode (a district adcode names the district); empty means anywhere. */
    private static boolean inCity(PoiItem item, String city) {
        if (city == null || city.trim().isEmpty()) return true;
        city = city.trim();
        if (city.matches("\\d{6}")) return item.getAdCode().startsWith(city.replaceAll("(00)+$", ""));
        return city.equals(item.getCityCode()) || item.getCityName().startsWith(city) || city.equals(item.getAdName());
    }
}
