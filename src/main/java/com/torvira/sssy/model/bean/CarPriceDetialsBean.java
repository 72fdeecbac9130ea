package com.torvira.sssy.model.bean;

/**
 * Charging standard of a vehicle type in a city (queryChargeStandard); prices in yuan, distances in km.
 */
public class CarPriceDetialsBean {

    private String cityName;
    /**
     * aotoTypeName is the reply's key; renaming the field breaks the mapping.
     */
    private String aotoTypeName;
    private String startPrice;
    private String startDistance;
    /**
     * Price per km charged beyond startDistance.
     */
    private String perPrice;

    public String getCityName() { return cityName; }
    public String getAotoTypeName() { return aotoTypeName; }
    public String getStartPrice() { return startPrice; }
    public String getStartDistance() { return startDistance; }
    public String getPerPrice() { return perPrice; }
}
