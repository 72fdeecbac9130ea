package com.torvira.sssy.model.bean;

/**
 * Reply of order / orderAppoint.
 */
public class OrderSuccessBean {

    /**
     * Id of the newly created order; use it to look the order up later.
     */
    private String orderId;

    public String getOrderId() { return orderId; }
}
