/*
 * One row of the myOrderInfo list. It holds a subset of OrderDetialsBean's fields under the same
 * names, plus orderTypeDesc and amount. Every value is text with a getter only.
 */
package com.torvira.sssy.model.bean;

/**
 * A row of myOrderInfo; amount in fen.
 */
public class OrderListBean {

    private String orderId;
    private String status;
    private String statusDesc;
    private String orderType;
    private String orderTypeDesc;
    /**
     * amount is text here, while OrderDetialsBean has actualAmt as an int. Parsing amount throws
     * on a null or empty value.
     */
    private String amount;
    private String createTime;
    private String startTitle;
    private String endTitle;
    private String yunId;

    public String getOrderId() { return orderId; }
    public String getStatus() { return status; }
    public String getStatusDesc() { return statusDesc; }
    public String getOrderType() { return orderType; }
    public String getOrderTypeDesc() { return orderTypeDesc; }
    public String getAmount() { return amount; }
    public String getCreateTime() { return createTime; }
    public String getStartTitle() { return startTitle; }
    public String getEndTitle() { return endTitle; }
    public String getYunId() { return yunId; }
}
