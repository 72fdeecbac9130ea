/*
 * EventBus payload that pairs an int event code with optional typed data.
 */
package com.github.cytetec.library.eventbus;

/**
 * EventBus payload: an event code and optional data.
 */
public class EventCenter<T> {

    private int eventCode = -1;
    private T data;

    public EventCenter(int eventCode) {
        // The data is null for events that carry only a code.
        this(eventCode, null);
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return this.eventCode;
    }

    public T getData() {
        return this.data;
    }
}
