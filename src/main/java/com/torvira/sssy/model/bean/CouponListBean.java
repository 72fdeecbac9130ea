package com.torvira.sssy.model.bean;

/**
 * A coupon of the user (myCoupon): amount off in yuan once the order reaches conAmt yuan.
 */
public class CouponListBean {

    private String id;
    private String title;
    private String amount;
    /**
     * conAmt is a whole number, while amount is text and needs parsing before any comparison.
     */
    private int conAmt;
    private String validity;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getAmount() { return amount; }
    public int getConAmt() { return conAmt; }
    public String getValidity() { return validity; }
}
