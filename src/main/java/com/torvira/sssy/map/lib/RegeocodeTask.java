/*
 * Turns a latitude and longitude into a filled PositionEntity with the AMap geocoder. The
 * constructor makes one GeocodeSearch and registers this object as its callback, search starts an
 * asynchronous query, and onRegeocodeSearched converts the answer for the one registered listener.
 * The listener has to be set before a reply arrives, because a reply that finds no listener is
 * dropped.
 */
package com.torvira.sssy.map.lib;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 逆地理编码：search reports the point with its address, city, city code, adcode and district
 * through onRegecodeGet, on the main thread.
 */
public class RegeocodeTask implements GeocodeSearch.OnGeocodeSearchListener {
    private static final float SEARCH_RADIUS = 200;
    private GeocodeSearch mGeocodeSearch;
    private OnLocationGetListener mOnLocationGetListener;

    public RegeocodeTask(Context context) {
        mGeocodeSearch = new GeocodeSearch(context);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    public void setOnLocationGetListener(OnLocationGetListener onLocationGetListener) {
        mOnLocationGetListener = onLocationGetListener;
    }

    public void search(double latitude, double longitude) {
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), SEARCH_RADIUS, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A failed lookup and a missing listener both end here without a word: the caller gets no
        // callback at all, not even an error.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || mOnLocationGetListener == null) return;
        LatLonPoint point = result.getRegeocodeQuery().getPoint();
        RegeocodeAddress address = result.getRegeocodeAddress();
        // The coordinates are taken from the query, not from the address, so the entity carries
        // exactly the point that was passed to search.
        PositionEntity entity = new PositionEntity(point.getLatitude(), point.getLongitude());
        entity.address = address.getFormatAddress();
        entity.city = address.getCity();
        entity.cityCode = address.getCityCode();
        entity.adCode = address.getAdCode();
        entity.district = address.getDistrict();
        mOnLocationGetListener.onRegecodeGet(entity);
    }
}
