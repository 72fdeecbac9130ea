package com.torvira.sssy.model.bean;

/**
 * A dictionary row (querySysDict); value holds a URL, phone number or code by type. isSelected is
 * set by the app only.
 */
public class SystemDictInfoBean {

    private String type;
    private String label;
    private String value;
    private String description;
    /**
     * Starts false after parsing; toggling it changes only local selection state.
     */
    public boolean isSelected;

    public String getType() { return type; }
    public String getLabel() { return label; }
    public String getValue() { return value; }
    public String getDescription() { return description; }
    public boolean isSelected() { return isSelected; }
}
