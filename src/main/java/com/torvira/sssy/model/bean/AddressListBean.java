/*
 * One address search hit: a place name, its full address, coordinates in text and a city code.
 * Every field has a setter, so app code can build these itself. The bean is neither Serializable
 * nor Parcelable, so it cannot go into an Intent whole.
 */
package com.torvira.sssy.model.bean;

/**
 * 搜索到的地址：名称、详细地址、经纬度和城市编码。
 */
public class AddressListBean {
    private String title;
    private String address;
    /**
     * lat comes before lon here, while most ApiService fields take longitude first, so keep the
     * pair in the right order when passing them on.
     */
    private String lat;
    private String lon;
    private String cityCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
