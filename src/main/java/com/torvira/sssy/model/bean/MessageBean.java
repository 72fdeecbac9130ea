/*
 * One row of either messageInfo or eventInfo; ApiService types both lists as this bean. myType is
 * the only field with a setter, so code can mark after parsing which list a row came from. If it
 * is never set it reads 0.
 */
package com.torvira.sssy.model.bean;

import java.io.Serializable;

/**
 * A system message (myType 1, messageInfo) or an activity (myType 2, eventInfo).
 */
public class MessageBean implements Serializable {

    private String title;
    private String createDate;
    private String eventDesc;
    private String coverImg;
    private String eventUrl;
    private int myType;

    public String getTitle() { return title; }
    public String getCreateDate() { return createDate; }
    public String getEventDesc() { return eventDesc; }
    public String getCoverImg() { return coverImg; }
    public String getEventUrl() { return eventUrl; }
    public int getMyType() { return myType; }
    public void setMyType(int myType) { this.myType = myType; }
}
