package com.torvira.sssy.model.bean;

import java.io.Serializable;

/**
 * A vehicle type (queryAutoType); id is the carTypeId / autoType the other calls take.
 */
public class CarTypeBean implements Serializable {

    private String id;
    /**
     * Same key spelling as in CarPriceDetialsBean; the field name must match the reply.
     */
    private String aotoTypeName;
    private String autoImg;

    public String getId() { return id; }
    public String getAotoTypeName() { return aotoTypeName; }
    public String getAutoImg() { return autoImg; }
}
