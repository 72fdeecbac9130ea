// Stand-in data for the AMap web services and the location stand-in: the places of
// amap/places.json (a classpath resource), read once.
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class PlaceData {
    private static List<PoiItem> sPlaces;

    public static synchronized List<PoiItem> places() {
        if (sPlaces == null) {
            InputStreamReader reader = new InputStreamReader(
                    PlaceData.class.getClassLoader().getResourceAsStream("amap/places.json"), StandardCharsets.UTF_8);
            sPlaces = new Gson().fromJson(reader, new TypeToken<List<PoiItem>>() {
            }.getType());
        }
        return sPlaces;
    }

    /** Straight-line distance in metres. */
    public static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }
}
