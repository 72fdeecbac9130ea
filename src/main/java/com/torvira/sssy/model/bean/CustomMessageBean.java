/*
 * The fields of an order push, all kept as text with getters only. Nothing here parses status or
 * orderId, and a key missing from the payload leaves its field null.
 */
package com.torvira.sssy.model.bean;

/**
 * Payload of an order push message (MyReceiver).
 */
public class CustomMessageBean {

    private String orderId;
    private String status;
    private String orderType;
    private String yunId;
    private String title;

    public String getOrderId() { return orderId; }
    public String getStatus() { return status; }
    public String getOrderType() { return orderType; }
    public String getYunId() { return yunId; }
    public String getTitle() { return title; }
}
