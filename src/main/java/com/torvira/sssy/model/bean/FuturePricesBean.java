package com.torvira.sssy.model.bean;

/**
 * Fare estimate (valuationEstimate): yuan and km as text; perDistance is the km charged at perPrice beyond startDistance.
 */
public class FuturePricesBean {

    /**
     * Example: for a 12 km trip with startDistance 5, perDistance is 7 km, each charged at
     * perPrice.
     */
    private String totalPrice;
    private String startPrice;
    private String perPrice;
    private String startDistance;
    private String perDistance;
    private String totalDistance;

    public String getTotalPrice() { return totalPrice; }
    public String getStartPrice() { return startPrice; }
    public String getPerPrice() { return perPrice; }
    public String getStartDistance() { return startDistance; }
    public String getPerDistance() { return perDistance; }
    public String getTotalDistance() { return totalDistance; }
}
