package com.torvira.sssy.model.bean;

/**
 * A tip or activity on the home screen (homeTips); id is the eventId of eventClick.
 */
public class HomeTipsBean {

    /**
     * An int, matching the int eventId that eventClick takes.
     */
    private int id;
    private String title;
    private String content;
    private String imgUrl;
    private String eventUrl;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getImgUrl() { return imgUrl; }
    public String getEventUrl() { return eventUrl; }
}
