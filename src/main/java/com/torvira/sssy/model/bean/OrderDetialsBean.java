/*
 * Holds the full orderInfoDetail reply: the order's identity and status, its route endpoints, the
 * sender and receiver contacts, the extra services, the assigned driver's profile, and the city
 * and vehicle type codes. Only actualAmt and starLevel are int. A missing key reads 0 for those
 * two and null for every other field. There are getters only, so the bean cannot be changed after
 * parsing.
 */
package com.torvira.sssy.model.bean;

/**
 * Order detail (orderInfoDetail); actualAmt in fen, totalMileage in metres; the driver fields are set once a driver has taken the order.
 */
public class OrderDetialsBean {

    private String orderId;
    private String orderNo;
    private String status;
    private String statusDesc;
    private String orderType;
    private String yunId;
    /**
     * actualAmt is an int here, but OrderListBean carries its amount as text, so the two need
     * different handling when shown side by side.
     */
    private int actualAmt;
    private String autoTypeDesc;
    private String cityName;
    private String bookingTime;
    private String createTime;
    private String startTitle;
    private String startAddress;
    private String endTitle;
    private String endAddress;
    private String consignor;
    private String consignorTel;
    private String receiver;
    private String receiverTel;
    private String remarks;
    private String baseServer;
    private String upgradeServer;
    private String trueName;
    private String telephone;
    private String photo;
    private String autoNum;
    /**
     * starLevel is an int here but a string in MyDriverBean, so code that copies it from one to
     * the other must convert it.
     */
    private int starLevel;
    private String serverCnt;
    /**
     * totalMileage is text here, but valuationEstimate takes totalMileage as an int, so reusing
     * this value for a new estimate means parsing it first.
     */
    private String totalMileage;
    /**
     * cityCode and carTypeId have the same names as the fields that valuationEstimate takes, and
     * the same text type.
     */
    private String cityCode;
    private String carTypeId;

    public String getOrderId() { return orderId; }
    public String getOrderNo() { return orderNo; }
    public String getStatus() { return status; }
    public String getStatusDesc() { return statusDesc; }
    public String getOrderType() { return orderType; }
    public String getYunId() { return yunId; }
    public int getActualAmt() { return actualAmt; }
    public String getAutoTypeDesc() { return autoTypeDesc; }
    public String getCityName() { return cityName; }
    public String getBookingTime() { return bookingTime; }
    public String getCreateTime() { return createTime; }
    public String getStartTitle() { return startTitle; }
    public String getStartAddress() { return startAddress; }
    public String getEndTitle() { return endTitle; }
    public String getEndAddress() { return endAddress; }
    public String getConsignor() { return consignor; }
    public String getConsignorTel() { return consignorTel; }
    public String getReceiver() { return receiver; }
    public String getReceiverTel() { return receiverTel; }
    public String getRemarks() { return remarks; }
    public String getBaseServer() { return baseServer; }
    public String getUpgradeServer() { return upgradeServer; }
    public String getTrueName() { return trueName; }
    public String getTelephone() { return telephone; }
    public String getPhoto() { return photo; }
    public String getAutoNum() { return autoNum; }
    public int getStarLevel() { return starLevel; }
    public String getServerCnt() { return serverCnt; }
    public String getTotalMileage() { return totalMileage; }
    public String getCityCode() { return cityCode; }
    public String getCarTypeId() { return carTypeId; }
}
