package com.torvira.sssy.model.bean;

import java.io.Serializable;

/**
 * A city in the queryCity letter groups; id is numeric (the city's adcode).
 */
public class AreaDetialsBean implements Serializable {

    /**
     * Numeric text; turning it into an int id needs parsing.
     */
    private String id;
    private String name;
    private String firstCode;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getFirstCode() { return firstCode; }
}
