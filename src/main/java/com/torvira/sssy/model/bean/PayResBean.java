package com.torvira.sssy.model.bean;

/**
 * Reply of orderString: the signed Alipay order string.
 */
public class PayResBean {

    /**
     * Hand it to the Alipay SDK unchanged; any edit breaks the signature.
     */
    private String orderString;

    public String getOrderString() { return orderString; }
}
