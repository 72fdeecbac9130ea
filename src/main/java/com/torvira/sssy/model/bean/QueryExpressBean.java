/*
 * The expressQuery reply, fixed once parsed. The coordinates are text with lon before lat, the
 * same form as the lon and lat fields that expressAuthorize sends. A key the reply leaves out
 * stays null.
 */
package com.torvira.sssy.model.bean;

/**
 * The user's courier certification (expressQuery); expressId is the company's expressName dictionary value.
 */
public class QueryExpressBean {

    private String expressName;
    private String expressId;
    private String courierName;
    private String telephone;
    private String address;
    private String lon;
    private String lat;

    public String getExpressName() { return expressName; }
    public String getExpressId() { return expressId; }
    public String getCourierName() { return courierName; }
    public String getTelephone() { return telephone; }
    public String getAddress() { return address; }
    public String getLon() { return lon; }
    public String getLat() { return lat; }
}
