/*
 * The myInfo profile, fixed once parsed. cityId and areaId are int while the names are text, the
 * same types that updateMyInfo sends, so the values can be passed back unchanged.
 */
package com.torvira.sssy.model.bean;

/**
 * The user's profile (myInfo); cityId and areaId are 0 when not set.
 */
public class PersonInfoBean {

    private String mobile;
    private String trueName;
    private String photo;
    private int cityId;
    private String cityName;
    private int areaId;
    private String areaName;

    public String getMobile() { return mobile; }
    public String getTrueName() { return trueName; }
    public String getPhoto() { return photo; }
    public int getCityId() { return cityId; }
    public String getCityName() { return cityName; }
    public int getAreaId() { return areaId; }
    public String getAreaName() { return areaName; }
}
