// Stand-in for the AMap search SDK (com.amap.api.services): a place, read from amap/places.json.
package com.amap.api.services.core;

/**
 * Gson fills the fields; unlike the SDK's, there is no (id, point, title, snippet) constructor.
 */
public class PoiItem {
    private String name;
    private String address;
    private double lat;
    private double lng;
    private String city;
    private String cityCode;
    private String adcode;
    private String district;

    public String getTitle() {
        return name;
    }

    public String getSnippet() {
        return address;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(lat, lng);
    }

    public String getCityName() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adcode;
    }

    /** The district name. */
    public String getAdName() {
        return district;
    }
}
