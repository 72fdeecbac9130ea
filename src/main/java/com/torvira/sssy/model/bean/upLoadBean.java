package com.torvira.sssy.model.bean;

/**
 * Reply of the image upload: returnCode "00" and the stored path in res.
 */
public class upLoadBean {

    /**
     * returnCode is text: compare it with "00" using equals.
     */
    private String returnCode;
    private String res;

    public String getReturnCode() { return returnCode; }
    public String getRes() { return res; }
}
