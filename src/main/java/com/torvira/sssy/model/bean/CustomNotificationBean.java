package com.torvira.sssy.model.bean;

import com.google.gson.JsonObject;

/**
 * Extra of an order push notification; jsonValue holds a {@link CustomMessageBean} object.
 */
public class CustomNotificationBean {

    /**
     * Raw JsonObject: convert it to CustomMessageBean before reading any field.
     */
    private JsonObject jsonValue;

    public JsonObject getJsonValue() { return jsonValue; }
}
