/*
 * One FAQ list row; its int id is the type that queryQuestionDetail takes as commentQuestionId.
 */
package com.torvira.sssy.model.bean;

/**
 * A FAQ entry (queryQuestionList).
 */
public class CommonQuestionListBean {

    private int id;
    private String title;

    public int getId() { return id; }
    public String getTitle() { return title; }
}
