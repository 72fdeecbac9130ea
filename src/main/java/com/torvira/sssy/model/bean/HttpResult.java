package com.torvira.sssy.model.bean;

/**
 * The server's reply envelope: ok, a message when refused, and the data in res.
 */
public class HttpResult<T> {

    /**
     * Read res only when ok is true; otherwise message carries the reason.
     */
    private boolean ok;
    private String message;
    private T res;

    public boolean isOk() { return ok; }
    public String getMessage() { return message; }
    public T getRes() { return res; }
}
