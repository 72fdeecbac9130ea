// Stand-in for the AMap search SDK (com.amap.api.services): the address found for a point.
package com.amap.api.services.geocoder;

/**
 * Keeps only five fixed values; the SDK's address also gives province, township and nearby places.
 */
public class RegeocodeAddress {
    private final String mFormatAddress;
    private final String mCity;
    private final String mCityCode;
    private final String mAdCode;
    private final String mDistrict;

    RegeocodeAddress(String formatAddress, String city, String cityCode, String adCode, String district) {
        mFormatAddress = formatAddress;
        mCity = city;
        mCityCode = cityCode;
        mAdCode = adCode;
        mDistrict = district;
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }

    public String getCity() {
        return mCity;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public String getDistrict() {
        return mDistrict;
    }
}
