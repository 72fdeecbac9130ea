package com.torvira.sssy.model.bean;

/**
 * A courier near the user (expressService); distance is in km, text such as "1.2" (the row adds "km").
 */
public class ExpressServiceBean {

    private String expressName;
    private String courierName;
    private String telephone;
    /**
     * Text with no unit; display code appends "km".
     */
    private String distance;
    private String photo;

    public String getExpressName() { return expressName; }
    public void setExpressName(String expressName) { this.expressName = expressName; }
    public String getCourierName() { return courierName; }
    public void setCourierName(String courierName) { this.courierName = courierName; }
    public String getTelephone() { return telephone; }
    public void setTelephone(String telephone) { this.telephone = telephone; }
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    /**
     * No setter: only deserialisation fills photo.
     */
    public String getPhoto() { return photo; }
}
