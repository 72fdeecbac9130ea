/*
 * Base for request builders. Subclasses create a parameter map, then an ARequestObject that
 * bundles the callback, flag, result class and method name with the one shared MyParseDate parser.
 */
package com.belbeza;

import java.util.HashMap;

public class BaseRequest {

    public static MyParseDate parseDate = new MyParseDate();

    protected static HashMap<String, String> createParsma(){
        HashMap<String, String> params = new HashMap<>();
        return params;
    }

    protected static ARequestObject createRequest(ARequestCallback acb, int flag, Class<?> clazz, String method){
        ARequestObject r = new ARequestObject();
        r.setCallback(acb);
        r.setClazz(clazz);
        r.setFlag(flag);
        r.setMethod(method);
        r.setParseData(parseDate);
        return r;
    }

}
