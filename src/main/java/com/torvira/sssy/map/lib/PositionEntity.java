package com.torvira.sssy.map.lib;

/**
 * A position. A location fix fills latitue and longitude; reverse geocoding also fills the
 * address, city, city code, adcode and district.
 */
public class PositionEntity {
    /**
     * Holds the latitude despite the field's spelling; the two-argument constructor stores its
     * latitude argument here.
     */
    public double latitue;
    public double longitude;
    public String address;
    public String city;
    public String cityCode;
    public String adCode;
    public String district;

    public PositionEntity() {
    }

    public PositionEntity(double latitude, double longitude) {
        this.latitue = latitude;
        this.longitude = longitude;
    }
}
