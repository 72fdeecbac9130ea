package com.belbeza;

import java.util.HashMap;

/**
 * One request of the old stack: the server method, its params, the parser, and where the result goes.
 */
public class ARequestObject {
    /**
     * Package-private, because ARequest.request reads these fields directly.
     */
    ARequestCallback callback;
    Class<?> clazz;
    /**
     * Copied into the result, so one callback can tell its requests apart.
     */
    int flag;
    String method;
    ParseData parseData;
    /**
     * May be null; entries with null values are skipped.
     */
    HashMap<String, String> params;

    public void setCallback(ARequestCallback callback) {
        this.callback = callback;
    }

    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParseData(ParseData parseData) {
        this.parseData = parseData;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }
}
