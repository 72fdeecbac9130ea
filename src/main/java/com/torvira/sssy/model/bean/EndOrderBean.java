package com.torvira.sssy.model.bean;

/**
 * Reply of endOrder: type is the option taken, "1" agree (now waiting for pay) or "2" refuse.
 */
public class EndOrderBean {

    /**
     * Text, not int: compare with "1" or "2" using equals.
     */
    private String type;

    public String getType() { return type; }
}
