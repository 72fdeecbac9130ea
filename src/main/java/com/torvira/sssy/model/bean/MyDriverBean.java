/*
 * One driver row, shared by the accessoryDrivers and myDrivers lists. Every value is text with a
 * getter only, serverCnt and starLevel included, so callers parse them and the coordinates
 * themselves. currLon comes before currLat, and an absent value stays null. Being Serializable, a
 * row can be passed whole in an Intent.
 */
package com.torvira.sssy.model.bean;

import java.io.Serializable;

/**
 * A driver (accessoryDrivers, myDrivers); driverId is the assignDriverId of orderAppoint.
 */
public class MyDriverBean implements Serializable {

    private String driverId;
    private String trueName;
    private String telephone;
    private String photo;
    private String autoNum;
    private String cityName;
    private String serverCnt;
    private String starLevel;
    private String statusDesc;
    private String currLon;
    private String currLat;

    public String getDriverId() { return driverId; }
    public String getTrueName() { return trueName; }
    public String getTelephone() { return telephone; }
    public String getPhoto() { return photo; }
    public String getAutoNum() { return autoNum; }
    public String getCityName() { return cityName; }
    public String getServerCnt() { return serverCnt; }
    public String getStarLevel() { return starLevel; }
    public String getStatusDesc() { return statusDesc; }
    public String getCurrLon() { return currLon; }
    public String getCurrLat() { return currLat; }
}
