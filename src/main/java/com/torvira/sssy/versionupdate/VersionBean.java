package com.torvira.sssy.versionupdate;

/**
 * The newest version as the dictionary gives it; value is its version code.
 */
public class VersionBean {

    private String description;
    private String label;
    private String type;
    /**
     * Version code kept as text. It must be parsed before it can be compared with an int code such
     * as getCurrentVersionCode.
     */
    private String value;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
