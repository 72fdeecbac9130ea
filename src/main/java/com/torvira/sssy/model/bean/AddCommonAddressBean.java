/*
 * Holds one saved route from the myCommonRoute list: a start, an end and up to three via points,
 * each stored as a title, an address and a longitude and latitude in text. These twenty route
 * values line up with the start, end and via fields that addCommonRoute and uptCommonRoute send.
 * Being Serializable, the whole bean can be put into an Intent or Bundle.
 */
package com.torvira.sssy.model.bean;

import java.io.Serializable;

/**
 * A saved route (myCommonRoute); chooseType is set by the app only (car type for ChooseDriverActivity).
 */
public class AddCommonAddressBean implements Serializable {

    /**
     * routeId has a getter but no setter, so only the parsing of a reply fills it; a bean built in
     * app code keeps it null.
     */
    private String routeId;
    private String startTitle;
    private String startAddr;
    /**
     * Coordinates are kept as the text received, and parsing is left to the reader.
     * Double.parseDouble throws on a null value and on an empty string, so check a value before
     * converting it.
     */
    private String startLon;
    private String startLat;
    private String endTitle;
    private String endAddr;
    private String endLon;
    private String endLat;
    /**
     * The three through groups are fixed slots rather than a list, so a route with fewer via
     * points leaves the later slots as the reply gave them, or null if the reply left them out;
     * check each slot before use.
     */
    private String throughTitle1;
    private String throughAddr1;
    private String throughLon1;
    private String throughLat1;
    private String throughTitle2;
    private String throughAddr2;
    private String throughLon2;
    private String throughLat2;
    private String throughTitle3;
    private String throughAddr3;
    private String throughLon3;
    private String throughLat3;
    /**
     * chooseType is the one field outside the route data, and its setter lets code tag the bean
     * before passing it on.
     */
    private String chooseType;

    public String getRouteId() { return routeId; }
    public String getStartTitle() { return startTitle; }
    public void setStartTitle(String startTitle) { this.startTitle = startTitle; }
    public String getStartAddr() { return startAddr; }
    public void setStartAddr(String startAddr) { this.startAddr = startAddr; }
    public String getStartLon() { return startLon; }
    public void setStartLon(String startLon) { this.startLon = startLon; }
    public String getStartLat() { return startLat; }
    public void setStartLat(String startLat) { this.startLat = startLat; }
    public String getEndTitle() { return endTitle; }
    public void setEndTitle(String endTitle) { this.endTitle = endTitle; }
    public String getEndAddr() { return endAddr; }
    public void setEndAddr(String endAddr) { this.endAddr = endAddr; }
    public String getEndLon() { return endLon; }
    public void setEndLon(String endLon) { this.endLon = endLon; }
    public String getEndLat() { return endLat; }
    public void setEndLat(String endLat) { this.endLat = endLat; }
    public String getThroughTitle1() { return throughTitle1; }
    public void setThroughTitle1(String throughTitle1) { this.throughTitle1 = throughTitle1; }
    public String getThroughAddr1() { return throughAddr1; }
    public void setThroughAddr1(String throughAddr1) { this.throughAddr1 = throughAddr1; }
    public String getThroughLon1() { return throughLon1; }
    public void setThroughLon1(String throughLon1) { this.throughLon1 = throughLon1; }
    public String getThroughLat1() { return throughLat1; }
    public void setThroughLat1(String throughLat1) { this.throughLat1 = throughLat1; }
    public String getThroughTitle2() { return throughTitle2; }
    public void setThroughTitle2(String throughTitle2) { this.throughTitle2 = throughTitle2; }
    public String getThroughAddr2() { return throughAddr2; }
    public void setThroughAddr2(String throughAddr2) { this.throughAddr2 = throughAddr2; }
    public String getThroughLon2() { return throughLon2; }
    public void setThroughLon2(String throughLon2) { this.throughLon2 = throughLon2; }
    public String getThroughLat2() { return throughLat2; }
    public void setThroughLat2(String throughLat2) { this.throughLat2 = throughLat2; }
    public String getThroughTitle3() { return throughTitle3; }
    public void setThroughTitle3(String throughTitle3) { this.throughTitle3 = throughTitle3; }
    public String getThroughAddr3() { return throughAddr3; }
    public void setThroughAddr3(String throughAddr3) { this.throughAddr3 = throughAddr3; }
    public String getThroughLon3() { return throughLon3; }
    public void setThroughLon3(String throughLon3) { this.throughLon3 = throughLon3; }
    public String getThroughLat3() { return throughLat3; }
    public void setThroughLat3(String throughLat3) { this.throughLat3 = throughLat3; }
    public String getChooseType() { return chooseType; }
    public void setChooseType(String chooseType) { this.chooseType = chooseType; }
}
