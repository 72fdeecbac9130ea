package com.torvira.sssy.model.bean;

import java.io.Serializable;

/**
 * A district of a city (queryRegion); id is numeric (the adcode).
 */
public class PickAreaBean implements Serializable {

    /**
     * Numeric text; parse it to an int for the int areaId of updateMyInfo.
     */
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
